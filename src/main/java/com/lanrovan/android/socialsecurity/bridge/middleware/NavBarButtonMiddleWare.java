/*
 * Puts one text button on the right of the nav bar after each page finishes, chosen by query
 * flags. The current URL is checked for social_feedback, social_share and social_security_login,
 * in that order, and then the original URL for social_dashebao. The first match wins, so a URL
 * with both social_feedback and social_share gets only the feedback button. The login case also
 * lays a WebCoverView over the activity content, at most once per web view. Destroy drops the
 * cover reference and clears ShareInformationManager. A page with no flag leaves the nav bar
 * untouched.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.bridge.ShareInformationManager;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.DashebaoButtonImpl;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.FeedbackButtonImpl;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.INavBarRightButton;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.ShareButtonImpl;
import com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton.TorvoTorButtonImpl;
import com.lanrovan.android.socialsecurity.bridge.view.WebCoverView;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

import rx.functions.Action1;

/**
 * 右上角的bar的插件
 */
public class NavBarButtonMiddleWare implements IOnWebViewCreate, IOnWebViewDestroy, IOnWebViewPageFinish {

    /**
     * Set the first time a login page adds the cover. It stays non-null until destroy, which keeps
     * a second cover from being added.
     */
    private View coverView;

    @Override
    public void onWebViewCreate(final WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        // Nothing is done at creation because the button depends on the finished page.
        next.next();
    }

    @Override
    public void onPageFinished(final WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {
        String originalUrl = wacWebViewContext.getWebView().getOriginalUrl();
        String text = "";
        INavBarRightButton button = null;
        String currentUrl = wacWebViewContext.getWebView().getCurrentUrl();
        if (UriUtil.isSupportQueryParams(currentUrl, "social_feedback")) {
            text = "在线客服";
            button = new FeedbackButtonImpl();
        }  else if (UriUtil.isSupportQueryParams(currentUrl, "social_share")) {
            text = "分享";
            button = new ShareButtonImpl();

        }else if(UriUtil.isSupportQueryParams(currentUrl, "social_security_login")){
            text = "登录";
            button = new TorvoTorButtonImpl();
            final Activity act = wacWebViewContext.getHost().getAndroidContext();
            // The cover is added only while ActivityUtils reports the activity as active.
            if(ActivityUtils.isActive(act)) {
                addCoverView(act);
            }
        } else if (UriUtil.isSupportQueryParams(originalUrl, "social_dashebao")) {
            text = "我的订单";
            button = new DashebaoButtonImpl();
        }
        if (button != null) {
            NavBarOption navBarOption = new NavBarOption();
            addRightButton(wacWebViewContext, navBarOption, text, button);
            // Each apply sends a new NavBarOption holding only this one button.
            wacWebViewContext.getHost().getNavBar().apply(wacWebViewContext, navBarOption);
        }
        next.next();
    }



    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        // Only the reference is dropped. The view is not removed from the content layout here.
        coverView = null;
        ShareInformationManager.getInstance().clear();

    }

    /**
     * Behaves like RightButtonHelper.addRightButton: it replaces customButtons with a one-item
     * array whose click forwards to the button.
     */
    private void addRightButton(final WacWebViewContext wacWebViewContext, NavBarOption navBarOption, String text, final INavBarRightButton button) {

        NavBarOption.MenuBtn menuBtn = new NavBarOption.MenuBtn();
        menuBtn.text = text;
        menuBtn.clickAction = new Action1<View>() {
            @Override
            public void call(View view) {
                // The activity is looked up at click time, so a click after it is gone or
                // finishing does nothing.
                if (wacWebViewContext.getHost().getAndroidContext() == null || wacWebViewContext.getHost().getAndroidContext().isFinishing()) {
                    return;
                }

                if (button != null) {
                    button.onRightButtonClick(wacWebViewContext.getHost().getAndroidContext(), wacWebViewContext);

                }
            }
        };
        navBarOption.customButtons = new NavBarOption.MenuBtn[]{menuBtn};
    }

    private void addCoverView(Activity act) {
        try {
            // android.R.id.content is the activity's content root, cast so the cover can be added
            // on top of the page.
            ViewGroup contentview = (ViewGroup) act.findViewById(android.R.id.content);
            if(contentview != null) {
                {
                    if (coverView == null) {
                        coverView = new WebCoverView(act);
                        contentview.addView(coverView);
                    }
                }
            }
        } catch (Exception e) {
            // On any error the stack trace is printed and the page continues without a cover.
            e.printStackTrace();
        }
    }

}
