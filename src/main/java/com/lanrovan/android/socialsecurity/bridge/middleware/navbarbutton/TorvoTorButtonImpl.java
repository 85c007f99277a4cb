/*
 * Right navigation-bar button that logs a click event and then closes the hosting activity.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

public class TorvoTorButtonImpl implements INavBarRightButton {
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext viewContext) {
        PointSDK.logEvent("click_login_from_gov_reg_page", "");
        // finish() is called only when ActivityUtils.isActive reports the activity as active;
        // otherwise the click just logs the event.
        if (ActivityUtils.isActive(activity)) {
            activity.finish();
        }
    }
}
