package com.lanrovan.android.sdkcreditocr;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BillImportTestSupport;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkcreditocr.page.ScoTakePictureActivity;
import com.lanrovan.android.sdkcreditocr.remote.SmlRemoteConfig;
import com.lanrovan.android.sdkcreditocr.view.CameraView;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditOcrTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.init();
        server = BillImportTestSupport.serve(BillImportTestSupport.answers("/cd/ocr/bankcard",
                "{\"code\":0,\"data\":{\"cardNo\":\"6225880112345678\",\"bankName\":\"CMB\",\"bankId\":3}}"));
        SmlRemoteConfig.hostOverride = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void tearDown() throws Exception {
        SmlRemoteConfig.hostOverride = null;
        server.shutdown();
    }

    @Test
    public void takePictureRouteSendsThePhotoAndAnswersTheCardRead() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> done = new AtomicReference<>();
        new ScoNeutronService().startScoTakePicture(host, "", new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                done.set(result);
            }
        });
        Intent page = shadowOf(host).getNextStartedActivity();
        ScoTakePictureActivity camera = Robolectric.buildActivity(ScoTakePictureActivity.class, page).setup().get();
        CameraView view = (CameraView) camera.findViewById(R.id.sco_camera);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        camera.findViewById(R.id.sco_shoot).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(request.getBody().readUtf8().contains("name=\"image\"; filename=\"sco_card.jpg\""));
        BillImportTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.get() != null;
            }
        });
        assertEquals("6225880112345678", new JSONObject(done.get()).getString("cardNo"));
    }
}
