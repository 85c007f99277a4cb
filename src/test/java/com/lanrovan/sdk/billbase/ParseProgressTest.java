package com.lanrovan.sdk.billbase;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.sdkemaillogin.activity.ErPraseActivity;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.velvitro.android.sdk.billbase.R;
import com.velvitro.android.sdk.billbase.view.BBProgressListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ParseProgressTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/crawler/mail/status/1.0",
                "{\"code\":0,\"data\":{\"mail\":\"p@163.com\",\"forceProgress\":{\"finish\":false},\"billImportInfo\":[\"CMB 11\"]}}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void importScreenListsTheStepsThenEachBillFoundAndHoldsBackUntilItEnds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErPraseActivity.class)
                .putExtra("key_account", "p@163.com").putExtra("key_tid", "t9");
        ActivityController<ErPraseActivity> controller = Robolectric.buildActivity(ErPraseActivity.class, intent).setup();
        ErPraseActivity screen = controller.get();
        assertEquals("正在导入邮箱账单", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        final BBProgressListView list = (BBProgressListView) screen.findViewById(R.id.listview);

        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getDataSize() == 2;
            }
        });
        // three blank rows above the three steps of a mailbox import, the mailbox, then the bill
        assertEquals(8, list.getAdapter().getCount());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        controller.destroy();
    }

    @Test
    public void anEmailImportThatEndsWithItsBillsShowsTheSuccess() throws Exception {
        server.shutdown();
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/crawler/mail/status/1.0",
                "{\"code\":0,\"data\":{\"mail\":\"q@163.com\",\"forceProgress\":{\"finish\":true},\"billImportInfo\":[\"CMB 11\"]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErPraseActivity.class)
                .putExtra("key_account", "q@163.com").putExtra("key_tid", "t8");
        final ErPraseActivity screen = Robolectric.buildActivity(ErPraseActivity.class, intent).setup().get();
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.success_view).getVisibility() == View.VISIBLE
                        || screen.findViewById(R.id.faield_view).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.success_view).getVisibility());
    }

    @Test
    public void aMailboxWhoseImportHasAlreadyEndedShowsItsBillsAtOnce() throws Exception {
        ErStatusManager.getInstance().getWarehouse().updateStatus("r@163.com", 888);
        ErStatusManager.getInstance().getWarehouse().setBillImportInfo("r@163.com", new ArrayList<>(Arrays.asList("CMB 11", "ICBC 11")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErPraseActivity.class).putExtra("key_account", "r@163.com");
        ErPraseActivity screen = Robolectric.buildActivity(ErPraseActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.success_view).getVisibility());
        assertEquals("最近12个月中，共搜索到2封账单", ((TextView) screen.findViewById(R.id.suc_status_decs_2)).getText().toString());
    }
}
