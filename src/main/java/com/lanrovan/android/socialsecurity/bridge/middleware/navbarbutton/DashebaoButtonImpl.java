/*
 * Right navigation-bar button that logs a click event and opens the order page in a new web view,
 * its URL built from HostConfig.getHostTesla() plus a fixed path.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;

public class DashebaoButtonImpl implements INavBarRightButton {
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext viewContext) {
        PointSDK.logEvent("click_my_order_from_payss_page", "");
        WebViewSDK.openWebView(activity, HostConfig.getHostTesla() + "/tesla/api/mySheBaoOrder");
    }
}
