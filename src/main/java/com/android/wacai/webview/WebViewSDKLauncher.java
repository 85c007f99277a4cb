/*
 * Connects the web view SDK to host lifecycle events. Start runs WebViewSDK.onStart. Login and
 * logout renew the point-trace session, then fill or clear cookies. Reset clears cookies.
 * Post-start and cache clearing do nothing.
 */
package com.android.wacai.webview;

import android.app.Application;

import com.android.wacai.webview.helper.WacCookieManager;
import com.lanrovan.android.point.PointTraceSessionManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class WebViewSDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Each call builds a new callback object.
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor extractor, HostInfoUpdater hostInfoUpdater) {
                WebViewSDK.onStart(application);
            }

            @Override
            public void onPostStart(Application application) {
            }

            @Override
            public void onUserLogon() {
                PointTraceSessionManager.getInstance().renewSession();
                WacCookieManager.get().fillCookie();
            }

            @Override
            public void onUserLogout() {
                PointTraceSessionManager.getInstance().renewSession();
                // Logout and reset both clear cookies, but only logout also renews the trace
                // session.
                WacCookieManager.get().clearCookie();
            }

            public void onClearCache() {

            }

            public void onReset() {
                WacCookieManager.get().clearCookie();
            }
        };
    }
}
