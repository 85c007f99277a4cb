/*
 * Contract for right navigation-bar button actions; each implementation receives the hosting
 * activity and the web view context.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;

public interface INavBarRightButton {
    void onRightButtonClick(Activity activity, WacWebViewContext viewContext);
}
