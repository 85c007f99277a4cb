package com.lanrovan.android.djsdk.iflytek;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void splashAdsReportThatNoAdCameAndShowNothing() {
        TestHost.init();
        Bundle metaData = new Bundle();
        metaData.putInt("AD_MOB_APP_ID", 1001);
        metaData.putString("IFLYTEK_AD_UNIT_ID", "unit-1");
        shadowOf(RuntimeEnvironment.application.getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.application.getPackageName()).applicationInfo.metaData = metaData;
        SDKManager.getInstance().startLaunchers(Collections.<Class<? extends SDKLauncher>>singletonList(ADSDKLauncher.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        IFlyTekContainer iFlyTek = new IFlyTekContainer(activity);
        iFlyTek.setOnAdListener(new Recorder(events));
        ADMobGenContainer adMob = new ADMobGenContainer(activity);
        adMob.setOnAdListener(new Recorder(events));

        iFlyTek.loadAd();
        adMob.showSplashAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failed 广告请求失败：no ad service, failed no ad service]", events.toString());
        assertEquals(null, iFlyTek.getIFlyContainer().getDrawable());
    }

    private static class Recorder implements OnAdListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        public void onAdReceived() {
            events.add("received");
        }

        public void onAdFailed(String msg) {
            events.add("failed " + msg);
        }

        public void onAdExposure() {
            events.add("exposure");
        }

        public boolean onAdClick(String type) {
            events.add("click");
            return true;
        }

        public void onAdClose() {
            events.add("close");
        }

        public void onImageReady(ImageView imageView, String imgUrl) {
            events.add("image");
        }

        public void onConfirm() {
        }

        public void onCancel() {
        }
    }
}
