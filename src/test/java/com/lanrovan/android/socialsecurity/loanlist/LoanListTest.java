package com.lanrovan.android.socialsecurity.loanlist;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.PlanckPage;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanrovan.android.socialsecurity.loanlist.activity.SocialSecurityLivenessActivity;
import com.lanrovan.android.socialsecurity.support.SocialSecuritySupportSDKLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.sensetime.idcard.ScanResults.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan list SDK started through SDKManager: its route, and its page calls (location, picture
 * upload, face identification through SocialSecurityLivenessActivity) answered on a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanListTest {

    private PlanckPage page;

    @Before
    public void setUp() {
        TestHost.init();
        SDKManager.getInstance().startLaunchers(Arrays.<Class<? extends SDKLauncher>>asList(
                SocialSecuritySupportSDKLauncher.class, SocialSecurityLoanListSDKLauncher.class));
        page = new PlanckPage("https://pages.test/loans");
    }

    @After
    public void tearDown() {
        page.close();
        LocationClient.setLocation(null);
    }

    /** The answer the page got for a callback id, as the handler's JSON. */
    private JSONObject answer(String callbackId) throws Exception {
        String script = page.awaitAnswer(callbackId);
        Matcher m = Pattern.compile("\"responseData\":\"(.*)\"\\}").matcher(script);
        assertTrue(script, m.find());
        return new JSONObject(new JSONObject("{\"d\":\"" + m.group(1) + "\"}").getString("d"));
    }

    private void call(String handler, String data, String callbackId) {
        page.postFromPage("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"" + callbackId + "\"}");
    }

    @Test
    public void loanListRouteOpensTheRNPageWithTheQueryAndTheHostsParams() throws Exception {
        SocialSecurityLoanListSDKManager.getInstance().setExtraParams(new JSONObject("{\"channel\":\"home\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Intent intent = new SocialSecurityLoanListSDKNeutronService().openLoanList(from, "from=banner", null);

        assertEquals("@wac/sdk-social-security-loan-list", intent.getStringExtra("rn_module"));
        assertEquals("loan-list", intent.getStringExtra("rn_page"));
        assertEquals("banner", intent.getStringExtra("from"));
        assertEquals("home", intent.getStringExtra("channel"));
    }

    @Test
    public void locationAnswersThePlaceOrAFailure() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setCity("Hangzhou");
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        LocationClient.setLocation(fix);
        call("socialGpsLocation", "{}", "js_1");
        JSONObject found = answer("js_1");
        assertEquals(0, found.getInt("code"));
        JSONObject place = new JSONObject(found.getString("data"));
        assertEquals("Hangzhou", place.getString("city"));
        assertEquals(30.25, place.getDouble("lat"), 0);

        LocationClient.setLocation(null);
        call("socialGpsLocation", "{}", "js_2");
        assertEquals(-1, answer("js_2").getInt("code"));
    }

    @Test
    public void uploadPostsTheFileAndAnswersTheServersDataOrItsError() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"https://img.test/1.png\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1001,\"error\":\"too large\"}"));
        server.start();
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        String upload = "{\"url\":\"" + server.url("/upload") + "\",\"headers\":{\"Authorization\":\"Bearer t\"},"
                + "\"body\":[{\"name\":\"image\",\"uri\":\"file://" + file.getPath() + "\",\"fileName\":\"face.png\",\"type\":\"image/png\"}]}";

        call("socialUploadPic", upload, "js_1");
        JSONObject done = answer("js_1");
        RecordedRequest request = server.takeRequest();
        assertEquals("Bearer t", request.getHeader("Authorization"));
        assertTrue(request.getHeader("Content-Type"), request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(request.getBody().readUtf8().contains("name=\"image\"; filename=\"face.png\""));
        assertEquals(0, done.getInt("code"));
        assertEquals("https://img.test/1.png", done.getString("data"));

        call("socialUploadPic", upload, "js_2");
        JSONObject refused = answer("js_2");
        assertEquals(-1, refused.getInt("code"));
        assertEquals("too large", refused.getString("message"));
        server.shutdown();
    }

    @Test
    public void faceIdentificationAnswersWithTheSavedImagesOrTheCancel() throws Exception {
        for (String callbackId : new String[]{"js_1", "js_2"}) {
            call("socialFaceIdentification", "{}", callbackId);
            Intent open = shadowOf(page.controller.get()).getNextStartedActivity();
            assertEquals(SocialSecurityLivenessActivity.class.getName(), open.getComponent().getClassName());
            SocialSecurityLivenessActivity liveness = Robolectric.buildActivity(SocialSecurityLivenessActivity.class, open).setup().get();
            ShadowActivity shadow = shadowOf(liveness);
            Intent check = shadow.getNextStartedActivityForResult().intent;
            assertEquals(LivenessActivity.class.getName(), check.getComponent().getClassName());

            if (callbackId.equals("js_1")) {
                Intent data = new Intent();
                for (int i = 0; i < 4; i++) {
                    data.putExtra("image" + i, png());
                }
                shadow.receiveResult(check, Activity.RESULT_OK, data);
                JSONObject done = answer(callbackId);
                assertEquals(0, done.getInt("code"));
                JSONArray images = new JSONArray(done.getString("data"));
                assertEquals(4, images.length());
                assertTrue(new File(images.getJSONObject(3).getString("uri")).length() > 0);
            } else {
                shadow.receiveResult(check, Activity.RESULT_CANCELED, null);
                JSONObject cancelled = answer(callbackId);
                assertEquals(-1, cancelled.getInt("code"));
                assertEquals("人脸识别被取消", cancelled.getString("message"));
            }
            assertTrue(liveness.isFinishing());
        }
    }
}
