/*
 * Gives the SDK host a lifecycle callback for start, login and logout. Login and logout notify the
 * tab and home screens through the default EventBus, and every one of these three events sets the
 * business-type cookie.
 */
package com.lanrovan.socialsecurity;

import android.app.Application;
import android.util.Log;

import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.socialsecurity.homepage.app.model.HomeEvent;
import com.lanrovan.android.socialsecurity.homepage.data.util.CacheUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.socialsecurity.event.TabEvent;
import com.lanrovan.socialsecurity.util.CookieUtil;
import com.lanrovan.socialsecurity.util.FeedBackUtil;
import com.lanrovan.socialsecurity.util.ReportUtil;
import com.lanrovan.socialsecurity.util.StorageUtils;

import org.greenrobot.eventbus.EventBus;

public class SocialSecurityAppLauncher implements SDKLauncher {

    private static final String className = SocialSecurityAppLauncher.class.getName();
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is created on every call.
        return new SocialSecurityHostLifecycleCallback();
    }

    private class SocialSecurityHostLifecycleCallback implements HostLifecycleCallback {

        @Override
        public void onStart(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
            CookieUtil.setBizTypeCookie();
        }

        @Override
        public void onUserLogon() {
            Log.d(className, "HostLifecycleCallback.onUserLogon()");
            // Screens get the onUserLogon events only once MIRAGE_TANK_PASS_FLAG is stored as
            // true; otherwise MirageTankSDK is asked to run its check instead. The robot URL
            // fetch, user report and cookie steps below run in either case.
            if(StorageUtils.getBoolean("MIRAGE_TANK_PASS_FLAG", false)) {
                EventBus.getDefault().post(new TabEvent("onUserLogon"));
                EventBus.getDefault().post(new HomeEvent("onUserLogon"));
            }else{
                MirageTankSDK.shouldRequestMirageTank();
            }
            FeedBackUtil.fetchOnlineRobotUrls();
            ReportUtil.reportUserInfo();
            CookieUtil.setBizTypeCookie();
        }

        @Override
        public void onUserLogout() {
            Log.d(className, "HostLifecycleCallback.onUserLogout()");
            // The cache is cleared before the logout events are posted, and the cookie is set
            // last, as in onUserLogon.
            CacheUtil.clearAll();
            EventBus.getDefault().post(new HomeEvent("onUserLogout"));
            EventBus.getDefault().post(new TabEvent("onUserLogout"));
            CookieUtil.setBizTypeCookie();
        }

        @Override
        public void onPostStart(Application application) {

        }
    }
}
