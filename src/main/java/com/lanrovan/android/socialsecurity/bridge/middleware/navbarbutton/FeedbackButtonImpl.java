/*
 * Right navigation-bar button that hands the click straight to FeedbackUtil.openFeedback with the
 * current activity, ignoring the web view context.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.socialsecurity.bridge.utils.FeedbackUtil;

public class FeedbackButtonImpl implements INavBarRightButton {
    @Override
    public void onRightButtonClick(Activity activity, WacWebViewContext viewContext) {
        FeedbackUtil.openFeedback(activity);
    }
}
