package com.finance.shelf.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.wacai.webview.PlanckPage;
import com.finance.Middlewares;
import com.finance.shelf.FinanceShelfLauncher;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * "getLocation" and "getImageByCamera", registered by the bridge middlewares the shelf's
 * launcher pushes when SDKManager starts it, answer a page with the device's location and a
 * photo in Base64.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfBridgesTest {

    PlanckPage page;

    Middlewares middlewares;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestHost.init();
        List<Class<? extends SDKLauncher>> launchers = Collections.<Class<? extends SDKLauncher>>singletonList(FinanceShelfLauncher.class);
        middlewares = Middlewares.save();
        SDKManager.getInstance().startLaunchers(launchers);
        page = new PlanckPage("https://pages.test/shelf");
    }

    @After
    public void close() {
        page.close();
        // take off the web view middlewares the launchers pushed
        middlewares.restore();
    }

    static JSONObject answerOf(String script) throws Exception {
        return new JSONObject(new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1)).getString("responseData"));
    }

    @Test
    public void locationOfTheNetworkProviderReturnsToThePage() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLongitude(120.15);
        location.setLatitude(30.28);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        JSONObject answer = answerOf(page.call("getLocation", "{}"));
        assertEquals("0", answer.getString("code"));
        assertEquals("120.15", answer.getJSONObject("data").getString("longitude"));
        assertEquals("30.28", answer.getJSONObject("data").getString("latitude"));

        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("1020", answerOf(page.call("getLocation", "{}")).getString("code"));
    }

    @Test
    public void locationOfTheGpsProviderReturnsToThePageWhenNetworkLocationIsOff() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(120.15);
        location.setLatitude(30.28);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        JSONObject answer = answerOf(page.call("getLocation", "{}"));
        assertEquals("0", answer.getString("code"));
        assertEquals("120.15", answer.getJSONObject("data").getString("longitude"));
        assertEquals("30.28", answer.getJSONObject("data").getString("latitude"));
    }

    @Test
    public void photoTakenByTheCameraReturnsToThePageInBase64() throws Exception {
        page.postFromPage("{\"handlerName\":\"getImageByCamera\",\"data\":{\"maxSize\":100},\"callbackId\":\"js_8\"}");
        Activity activity = page.controller.get();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory() + "/lanrovan/.attachments/.photos", output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        page.idle();

        String script = page.shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"responseId\":\"js_8\""));
        JSONObject answer = answerOf(script);
        assertEquals("0", answer.getString("code"));
        assertTrue(answer.getJSONObject("data").getString("image").startsWith("data:image/png;base64,"));
    }

    @Test
    public void cameraWithoutStorageAnswersThePageWithAnError() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        page.postFromPage("{\"handlerName\":\"getImageByCamera\",\"data\":{\"maxSize\":100},\"callbackId\":\"js_9\"}");
        page.idle();

        String script = page.shadow.getLastEvaluatedJavascript();
        assertTrue(script, script != null && script.contains("\"responseId\":\"js_9\""));
        assertEquals("1100", answerOf(script).getString("code"));
    }
}
