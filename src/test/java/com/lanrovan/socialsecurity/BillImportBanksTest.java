package com.lanrovan.socialsecurity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.databinding.ItemBankListBinding;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the app's start, the bill import page lists the banks of the imported cards, each with a
 * placeholder logo and its name, and a tap opens that bank's login.
 */
@RunWith(RobolectricTestRunner.class)
public class BillImportBanksTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts the app and opens the bill import page through its route, as the app does. */
    private static BillImportActivity openBillImport() {
        BillImportTestSupport.allowFresco();
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NeutronProviders.of(host).route("nt://sdk-billimport/openBillImport", host, null);
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(BillImportActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bankRowsShowALogoAndTheNameAndOpenTheBankLogin() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/cd/card/home",
                "{\"code\":0,\"data\":{\"cardList\":[{\"accountId\":1,\"bankId\":7,\"bankName\":\"中信银行\",\"cardNo\":\"1111\"},"
                        + "{\"accountId\":2,\"bankId\":9,\"bankName\":\"兴业银行\",\"cardNo\":\"2222\"}]}}"));
        BillImportActivity page = openBillImport();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 5;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        ItemBankListBinding bank = (ItemBankListBinding) list.findViewHolderForAdapterPosition(4).itemView.getTag(R.id.bi_row_binding);
        assertEquals("兴业银行", bank.bankName.getText().toString());
        assertTrue(bank.bankLogo.getHierarchy().hasPlaceholderImage());
        bank.getRoot().performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(NbkLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void twoCardsOfOneBankListThatBankOnce() throws Exception {
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/cd/card/home",
                "{\"code\":0,\"data\":{\"cardList\":[{\"accountId\":1,\"bankId\":7,\"bankName\":\"中信银行\",\"cardNo\":\"1111\"},"
                        + "{\"accountId\":2,\"bankId\":7,\"bankName\":\"中信银行\",\"cardNo\":\"3333\"},"
                        + "{\"accountId\":3,\"bankId\":9,\"bankName\":\"兴业银行\",\"cardNo\":\"2222\"}]}}"));
        BillImportActivity page = openBillImport();
        final View progress = page.findViewById(R.id.bank_progressbar);
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return progress.getVisibility() == View.GONE;
            }
        });
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
