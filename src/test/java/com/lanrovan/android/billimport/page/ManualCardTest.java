package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.sdkmanuallogin.SdkManualLoginNeutronService;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManualCardTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server = BillImportTestSupport.serve(BillImportTestSupport.answers(
                "/cd/bank/search", "{\"code\":0,\"data\":{\"bankName\":\"CMB\",\"bankId\":3}}",
                "/cd/mb/add", "{\"code\":0,\"data\":true}",
                "/cd/bank/bankinfo/list", "{\"code\":0,\"data\":[{\"bankId\":3,\"bankName\":\"CMB\"},{\"bankId\":5,\"bankName\":\"ICBC\"}]}"));
        BillImportTestSupport.useModuleBindings();
        BillImportTestSupport.allowFresco();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS); request != null;
             request = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    /** From here on the server answers each card add with false: the card was not added. */
    private void refuseCardAdds() throws Exception {
        server.shutdown();
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/cd/mb/add", "{\"code\":0,\"data\":false}"));
    }

    private static void awaitToast(final String text) throws Exception {
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Opens the manual-login card page for one card through its route and taps save; the route's answer goes to answer. */
    private static SmlManualCardDetailActivity saveManualLoginCard(Activity host, final AtomicReference<String> answer) {
        Intent intent = new SdkManualLoginNeutronService().openManualCardImport(host,
                "fullCardNum=6225880112345678&bankName=CMB&bankId=3&cardHolder=LI&billDay=5&repayDay=20", new INeutronCallBack() {
                    @Override
                    public void onDone(String result) {
                        answer.set(result);
                    }
                });
        SmlManualCardDetailActivity card = Robolectric.buildActivity(SmlManualCardDetailActivity.class, intent).setup().get();
        card.findViewById(R.id.btnSave).performClick();
        return card;
    }

    @Test
    public void emptyCardNumberIsRefusedAndACardWithItsLookedUpBankIsAdded() throws Exception {
        final ManualCardSimpleActivity simple = Robolectric.buildActivity(ManualCardSimpleActivity.class).setup().get();
        simple.findViewById(R.id.btnSave).performClick();
        assertEquals("请填入13-19位信用卡卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) simple.findViewById(R.id.etFormOwnerName)).setText("LI");
        ((EditText) simple.findViewById(R.id.etFormCardNum)).setText("6225880112345678");
        assertEquals("/cd/bank/search?cardNo=6225880112345678", request("/cd/bank/search").getPath());
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "CMB".equals(((TextView) simple.findViewById(R.id.tvBankName)).getText().toString());
            }
        });
        simple.findViewById(R.id.btnSave).performClick();
        Intent detail = shadowOf(simple).getNextStartedActivity();
        assertEquals(ManualCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getLongExtra("bankId", 0));

        ManualCardDetailActivity card = Robolectric.buildActivity(ManualCardDetailActivity.class, detail).setup().get();
        card.findViewById(R.id.tvBillDay).performClick();
        ListView days = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView);
        shadowOf(days).performItemClick(4);
        card.findViewById(R.id.tvRepayDay).performClick();
        days = (ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView);
        shadowOf(days).performItemClick(19);
        ((EditText) card.findViewById(R.id.etCreditRation)).setText("20000");
        card.findViewById(R.id.btnSave).performClick();

        String body = request("/cd/mb/add").getBody().readUtf8();
        assertTrue(body, body.contains("\"billday\":5") && body.contains("\"repayday\":20") && body.contains("\"bankId\":3"));
        final ManualCardDetailActivity saved = card;
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.isFinishing();
            }
        });
        // the import success event closes the card number screen too
        assertTrue(simple.isFinishing());
    }

    @Test
    public void aCardTheServerDidNotAddKeepsTheScreenOpen() throws Exception {
        refuseCardAdds();
        Intent detail = new Intent().putExtra("fullCardNo", "6225880112345678").putExtra("bankId", 3L)
                .putExtra("bankName", "CMB").putExtra("cardHolder", "LI");
        ManualCardDetailActivity card = Robolectric.buildActivity(ManualCardDetailActivity.class, detail).setup().get();
        card.findViewById(R.id.tvBillDay).performClick();
        shadowOf((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView)).performItemClick(4);
        card.findViewById(R.id.tvRepayDay).performClick();
        shadowOf((ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listView)).performItemClick(19);
        ((EditText) card.findViewById(R.id.etCreditRation)).setText("20000");
        card.findViewById(R.id.btnSave).performClick();

        request("/cd/mb/add");
        awaitToast("添加失败");
        assertFalse(card.isFinishing());
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manualLoginRoutesChooseABankAndSaveACardForTheCaller() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment banks = new SdkManualLoginNeutronService().getChooseJustBankFragment(host, "", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banks).commitNow();
        final ListView list = (ListView) banks.getView().findViewById(R.id.listview);
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals(2, list.getAdapter().getCount());

        final AtomicReference<String> answer = new AtomicReference<>();
        saveManualLoginCard(host, answer);
        String body = request("/cd/mb/add").getBody().readUtf8();
        assertTrue(body, body.contains("\"fullCardNo\":\"6225880112345678\"") && body.contains("\"cardHolder\":\"LI\""));
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.get() != null;
            }
        });
        assertEquals("SML_IMPORT_SUCCESS", answer.get());
    }

    @Test
    public void aManualLoginCardTheServerDidNotAddIsNotReportedAsImported() throws Exception {
        refuseCardAdds();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> answer = new AtomicReference<>();
        SmlManualCardDetailActivity card = saveManualLoginCard(host, answer);
        request("/cd/mb/add");
        awaitToast("添加失败");
        assertFalse(card.isFinishing());
        assertNull(answer.get());
    }

    @Test
    public void aCardNumberChangedAfterItsLookupIsNotSentWithTheOldBank() throws Exception {
        final ManualCardSimpleActivity simple = Robolectric.buildActivity(ManualCardSimpleActivity.class).setup().get();
        ((EditText) simple.findViewById(R.id.etFormOwnerName)).setText("LI");
        ((EditText) simple.findViewById(R.id.etFormCardNum)).setText("6225880112345678");
        request("/cd/bank/search");
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "CMB".equals(((TextView) simple.findViewById(R.id.tvBankName)).getText().toString());
            }
        });

        // another card, saved before its own lookup has answered
        ((EditText) simple.findViewById(R.id.etFormCardNum)).setText("4367420112345678");
        simple.findViewById(R.id.btnSave).performClick();
        Intent detail = shadowOf(simple).getNextStartedActivity();
        assertEquals("4367420112345678", detail.getStringExtra("fullCardNo"));
        assertEquals(0, detail.getLongExtra("bankId", 0));
    }

    @Test
    public void aManualLoginRouteWithAnEmptyBillDayAnswersAnError() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<NeutronError> error = new AtomicReference<>();
        Intent intent = new SdkManualLoginNeutronService().openManualCardImport(host,
                "fullCardNum=6225880112345678&bankName=CMB&bankId=3&cardHolder=LI&billDay=&repayDay=20", new INeutronCallBack() {
                    @Override
                    public void onDone(String result) {
                    }

                    @Override
                    public void onError(NeutronError e) {
                        error.set(e);
                    }
                });
        assertEquals(SmlManualCardDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001, error.get().getCode());
    }
}
