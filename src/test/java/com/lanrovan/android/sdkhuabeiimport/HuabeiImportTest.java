package com.lanrovan.android.sdkhuabeiimport;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanrovan.android.BillImportNeutronService;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.neutron.INeutronV2Proxy;
import com.lanrovan.android.neutron.TestRoutes;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.sdkhuabeiimport.page.ShbHuabeiImportActivity;
import com.lanrovan.android.sdkhuabeiimport.remote.ShbRemoteClient;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuabeiImportTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/cd/account/huabei/manual", "{\"code\":0,\"data\":\"ok\"}"));
        ShbRemoteClient.hostOverride = server.url("").toString().replaceAll("/$", "");
        // the route table's proxy of sdk-huabei-login_startHuabeiImportPage
        TestRoutes.use(Collections.<String, INeutronV2Proxy>singletonMap("sdk-huabei-login_startHuabeiImportPage_1550735487155_1",
                new INeutronV2Proxy() {
                    @Override
                    public Object execute(IBundle params) {
                        return new ShbNeutronService().startHuabeiImportPage(params.getActivity(), params.getParams(), params.getCallback());
                    }
                }));
    }

    @After
    public void tearDown() throws Exception {
        ShbRemoteClient.hostOverride = null;
        server.shutdown();
    }

    @Test
    public void billImportRouteOpensTheHuabeiPageWhoseHandEnteredBillAnswersTheCaller() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> done = new AtomicReference<>();
        new BillImportNeutronService().startBillHuabeiImportPage(host, "", new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                done.set(result);
            }
        });
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(ShbHuabeiImportActivity.class.getName(), page.getComponent().getClassName());

        ShbHuabeiImportActivity huabei = Robolectric.buildActivity(ShbHuabeiImportActivity.class, page).setup().get();
        ((EditText) huabei.findViewById(R.id.shb_amount)).setText("1234.5");
        ((EditText) huabei.findViewById(R.id.shb_repay_day)).setText("9");
        huabei.findViewById(R.id.shb_submit).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("{\"repayDay\":9,\"needRepayAmount\":123450}", request.getBody().readUtf8());
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.get() != null;
            }
        });
        assertEquals("{\"type\":\"huabei\"}", done.get());
    }

    @Test
    public void billImportRouteAnswersTheCallerWhenTheHuabeiPageCannotOpen() {
        TestRoutes.use(Collections.<String, INeutronV2Proxy>emptyMap());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<NeutronError> failed = new AtomicReference<>();
        new BillImportNeutronService().startBillHuabeiImportPage(host, "", new INeutronCallBack() {
            @Override
            public void onError(NeutronError error) {
                failed.set(error);
            }
        });

        assertEquals(NeutronError.NO_ROUTE, failed.get().getCode());
    }
}
