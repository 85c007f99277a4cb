/*
 * Right navigation-bar button that opens a new web view at the current environment's nodeActivity
 * base URL plus a fixed path, with no event logged and no use of the web view context.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.socialsecurity.support.mode.Environment;

public class SSPaymentButtonImpl implements INavBarRightButton {

    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext viewContext) {
        WebViewSDK.openWebView(activity, Environment.getEnvironment().nodeActivity + "/socialsecurity/daijiao");
    }
}
