package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.billimport.listener.BillImportListener;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.neutron.NeutronManages;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.sdkemaillogin.activity.ErEmailListActivity;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillImportNeutronServiceTest {

    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        // as InitDelegate.initMessageCenter does: the e-bank login's caches read this context
        com.lanrovan.lib.extension.app.AppContextStatic.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        server = BillImportTestSupport.serve(BillImportTestSupport.answers(
                "/cd/card/home", "{\"code\":0,\"data\":{\"cardList\":[{\"bankId\":3,\"bankName\":\"CMB\",\"holderName\":\"LI\"}]}}",
                "/cd/bank/bankinfo/list", "{\"code\":0,\"data\":[]}"));
        BillImportTestSupport.useModuleBindings();
        BillImportTestSupport.allowFresco();
        // as InitDelegate.initBillImport does
        BillImportSDKManager.init();
        BillImportSDKManager.getInstance().setListener(new Listener());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static INeutronCallBack into(final AtomicReference<String> answer) {
        return new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answer.set(result);
            }

            @Override
            public void onError(NeutronError error) {
                answer.set("error " + error.getCode());
            }
        };
    }

    @Test
    public void importScreenListsTheImportedBanksWhichTheCardRoutesCountAndSkipAnswersCancel() throws Exception {
        final AtomicReference<String> done = new AtomicReference<>();
        Intent intent = new BillImportNeutronService().openBillImportActivity(activity, "need_email_import=false&need_skip=true", into(done));
        final BillImportActivity screen = Robolectric.buildActivity(BillImportActivity.class, intent).setup().get();
        final android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recyclerView);
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 3;
            }
        });
        // manual card, other bills and the one imported bank; no email row
        assertEquals(3, rows.getAdapter().getItemCount());

        AtomicReference<String> count = new AtomicReference<>();
        new BillImportNeutronService().getCardCount(activity, "", into(count));
        assertEquals("1", count.get());
        AtomicReference<String> bound = new AtomicReference<>();
        new BillImportNeutronService().isBindCard(activity, "", into(bound));
        assertEquals("true", bound.get());

        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(667, new JSONObject(done.get()).getInt("code"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aChosenMailServiceOpensTheEmailLoginWithIt() throws Exception {
        // the app's own route table, whatever table an earlier test left
        TestRoutes.use(new NeutronManages().proxyMap);
        Intent intent = new BillImportNeutronService().openBillImportActivity(activity, "need_bank_import=false", into(new AtomicReference<String>()));
        BillImportActivity screen = Robolectric.buildActivity(BillImportActivity.class, intent).setup().get();
        screen.onEmailImportClick("qq");
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(ErEmailListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("qq", list.getStringExtra("emailType"));
    }

    @Test
    public void oneAccountRoutesReportAMailboxThatCannotLogInAndRemoveItsState() throws Exception {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        AtomicReference<String> started = new AtomicReference<>();
        new BillImportNeutronService().startOneAccount(host, "account=a%40b.com", into(started));
        // no saved login for this mailbox
        assertEquals("error 1003", started.get());

        AtomicReference<String> all = new AtomicReference<>();
        new BillImportNeutronService().getAllStatus(host, "", into(all));
        assertEquals(889, new JSONObject(new JSONObject(all.get()).getString("a@b.com")).getInt("status"));

        new BillImportNeutronService().removePreccess(host, "account=a%40b.com", into(started));
        new BillImportNeutronService().getAllStatus(host, "", into(all));
        assertFalse(new JSONObject(all.get()).has("a@b.com"));
    }

    private static class Listener extends BillImportListener {
        @Override
        public boolean showCreditOnly() {
            return true;
        }

        @Override
        public void gotoWebview(android.content.Context context, String url) {
        }

        @Override
        public void handleUrl(Activity activity, String url) {
        }

        @Override
        public int loginByEntryRestTime() {
            return 0;
        }

        @Override
        public void onLoginSuc() {
        }

        @Override
        public void onParseSuc(Activity activity, long entryId) {
        }

        @Override
        public void parseFinished(Activity activity, String resultType, String accountId, String result) {
        }

        @Override
        public Intent openOtherImport(Activity activity) {
            return null;
        }

        @Override
        public void gotoEmailFromEbank(Activity activity, long emailId) {
        }
    }
}
