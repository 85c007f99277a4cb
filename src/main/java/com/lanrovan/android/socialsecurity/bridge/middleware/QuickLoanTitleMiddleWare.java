/*
 * When the original URL passes UriUtil.isSupportQuickLoanTitle at creation, sets a fixed nav bar
 * title, adds a customer-service right button through RightButtonHelper, and replaces back
 * handling so that back finishes the activity. The URL is checked only once, at creation.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.app.Activity;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.ServiceButtonImpl;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

import rx.functions.Func0;

public class QuickLoanTitleMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(final WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        String currentUrl = wacWebViewContext.getWebView().getOriginalUrl();
        if (UriUtil.isSupportQuickLoanTitle(currentUrl)) {
            NavBarOption navBarOption = new NavBarOption();

            navBarOption.title = "申请贷款（2/3）";

            // This fills navBarOption.customButtons, so the single apply call below sends the
            // title and the button together.
            RightButtonHelper.addRightButton(wacWebViewContext, navBarOption, "咨询客服", new ServiceButtonImpl());
            wacWebViewContext.getHost().getNavBar().apply(wacWebViewContext, navBarOption);
            // The back function returns false when the activity is no longer active. Otherwise it
            // finishes the activity and returns true.
            wacWebViewContext.getHost().customBackFunction(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    Activity activity = wacWebViewContext.getHost().getAndroidContext();
                    if (!ActivityUtils.isActive(activity)) {
                        return false;
                    }
                    activity.finish();
                    return true;
                }
            });
        }
        // The chain continues whether or not the URL matched.
        next.next();
    }
}
