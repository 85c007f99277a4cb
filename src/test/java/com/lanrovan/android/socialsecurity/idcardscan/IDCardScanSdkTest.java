package com.lanrovan.android.socialsecurity.idcardscan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.socialsecurity.idcardscan.reactView.IDCardScanModule;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.sensetime.idcard.ScanResults.card;
import static com.sensetime.idcard.ScanResults.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ID card scan SDK started through SDKManager, and its RN module scanning over the scanner
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IDCardScanSdkTest {

    private final List<Object> answers = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            answers.add(value);
        }

        @Override
        public void reject(String code, String message) {
            answers.add(code);
        }
    };

    @Before
    public void setUp() {
        TestHost.init();
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(SocialSecurityIDCardScanSdkLauncher.class));
    }

    @Test
    public void scanAsksForTheCameraThenResolvesTheBackSideOrRejectsTheCancel() throws Exception {
        assertEquals(RuntimeEnvironment.application, SocialSecurityIDCardScanSdkManager.getInstance().getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.application);
        context.onHostResume(activity);
        IDCardScanModule scan = new IDCardScanModule(context);
        ShadowActivity shadow = shadowOf(activity);
        WritableMap options = Arguments.createMap();
        options.putInt("type", 1);

        scan.scanIDCard(options, promise);
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[1]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        scan.scanIDCard(options, promise);
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(IDCardActivity.class.getName(), check.intent.getComponent().getClassName());
        Intent data = new Intent()
                .putExtra("com.sensetime.card.scanResult", card(IDCard.Side.BACK))
                .putExtra("com.sensetime.card.image", png());
        context.onActivityResult(activity, check.requestCode, 1, data);

        scan.scanIDCard(options, promise);
        context.onActivityResult(activity, shadow.getNextStartedActivityForResult().requestCode, 0, null);

        assertEquals(IDCardScanModule.RESULT_CAMERA_NOT_AVAILABLE, answers.get(0));
        Map<?, ?> back = ((ReadableNativeMap) answers.get(1)).toHashMap();
        assertEquals("杭州市公安局", back.get("authority"));
        assertEquals("2010.01.01-2030.01.01", back.get("validity"));
        assertTrue(new File((String) back.get("path")).length() > 0);
        assertTrue(((String) back.get("data")).length() > 0);
        assertEquals(IDCardScanModule.RESULT_CANCELED, answers.get(2));
    }
}
