/*
 * Builds a single text menu button on a NavBarOption. Clicks on it are forwarded to an
 * INavBarRightButton, together with the host activity and the web view context.
 * QuickLoanTitleMiddleWare uses it before applying its option.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.view.View;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.INavBarRightButton;

import rx.functions.Action1;

public class RightButtonHelper {

    public static void addRightButton(final WacWebViewContext wacWebViewContext, NavBarOption navBarOption, String text, final INavBarRightButton button) {

        NavBarOption.MenuBtn menuBtn = new NavBarOption.MenuBtn();
        menuBtn.text = text;
        menuBtn.clickAction = new Action1<View>() {
            @Override
            public void call(View view) {
                // The activity is fetched at click time instead of being captured, so a click
                // after it is null or finishing does nothing.
                if (wacWebViewContext.getHost().getAndroidContext() == null || wacWebViewContext.getHost().getAndroidContext().isFinishing()) {
                    return;
                }

                if (button != null) {
                    button.onRightButtonClick(wacWebViewContext.getHost().getAndroidContext(), wacWebViewContext);

                }
            }
        };

        // Overwrites any custom buttons already on the option with this one-element array.
        navBarOption.customButtons = new NavBarOption.MenuBtn[]{menuBtn};
    }
}
