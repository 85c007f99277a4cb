package com.lanrovan.android.sdkphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.android.wacai.webview.PlanckPage;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.middleware.ex.GalleryBridgeMiddleWare;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * "gallery", registered by its bridge middleware as the app pushes it: a picture chosen in the
 * gallery comes back to the page in Base64.
 */
@RunWith(RobolectricTestRunner.class)
public class SPGalleryJsBridgeTest {

    PlanckPage page;

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MiddlewareManager.get().push(new GalleryBridgeMiddleWare());
        page = new PlanckPage("https://pages.test/photo");
    }

    @After
    public void close() {
        page.close();
    }

    @Test
    public void pickedPictureReturnsToThePageInBase64() throws Exception {
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));

        page.postFromPage("{\"handlerName\":\"gallery\",\"data\":{\"mode\":1,\"size\":100},\"callbackId\":\"js_7\"}");
        Activity activity = page.controller.get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        page.idle();

        String answer = page.shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"responseId\":\"js_7\""));
        JSONObject result = new JSONObject(new JSONObject(answer.substring(answer.indexOf('{'), answer.lastIndexOf('}') + 1))
                .getString("responseData"));
        assertEquals(0, result.getInt("code"));
        assertTrue(result.getString("imageBase64").length() > 0);
    }
}
