/*
 * Shows a share button in the nav bar when the page URL has need_share=1, and takes it down again
 * when a later URL lacks that parameter. The check runs when a URL is about to load and again when
 * a page finishes, using the current URL or, if that is null, the original one. A data-store flag
 * records whether this middleware put the button up, so pages that never asked leave the nav bar
 * alone. It never takes over a load.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.dijin.base.util.ShareUtil;
import com.lanrovan.dijin.base.webview.WebData;

import rx.functions.Action1;

public class DJShareMiddleWare extends SimpleUrlLoadMiddleware implements IOnWebViewPageFinish{

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {
        return parseUrl(wacWebViewContext, s);
    }

    private boolean parseUrl(WacWebViewContext wacWebViewContext, String s) {
        if (!TextUtils.isEmpty(s)) {
            // Any URL starting with "http", https included, is parsed. Other URLs leave the bar as
            // it is.
            if (s.startsWith("http") || s.startsWith("https")) {
                Uri uri = Uri.parse(s);

                String needShare = uri.getQueryParameter("need_share");
                // Only a trimmed value of "1" shows the button. A missing or different value hides
                // it, if it was shown.
                needShare(wacWebViewContext, !TextUtils.isEmpty(needShare) && needShare.trim().equals("1"), s);
            }
        }

        return false;
    }

    public void needShare(final WacWebViewContext wacWebViewContext, boolean needShare, final String url) {
        // Only a share button this middleware put up is taken down; other buttons stay.
        if (!needShare && !wacWebViewContext.getDataStore().getBoolean(KEY_SHARE_SHOWN, false)) {
            return;
        }
        // For example: page A with need_share=1 stores true. Page B without the parameter finds
        // true, so the bar is rebuilt with no custom buttons and false is stored. Page C then
        // returns early.
        wacWebViewContext.getDataStore().putBoolean(KEY_SHARE_SHOWN, needShare);
        NavBarOption.MenuBtn shareBtn = new NavBarOption.MenuBtn();
        // The title is read when the button is clicked, while the URL stays the one that put the
        // button up.
        shareBtn.clickAction = new Action1<View>() {
            @Override
            public void call(View view) {
                String title = wacWebViewContext.getWebView().getTitle();
                ShareUtil.shareByAuthController(wacWebViewContext.getHost().getAndroidContext(), title, url, WebData.getInstance().getContent());
            }
        };

        shareBtn .text = "分享";
        NavBarOption option = new NavBarOption();
        if (needShare) {
            option.customButtons = new NavBarOption.MenuBtn[] { shareBtn };
        } else {
            option.customButtons = new NavBarOption.MenuBtn[0];
        }

        // The close button is made visible in both the show and the hide case.
        NavBarOption.ActionBtn button = new NavBarOption.ActionBtn();
        button.visible = true;
        option.closeButton = button;

        wacWebViewContext.getHost().getNavBar().apply(wacWebViewContext, option);
    }

    private static final String KEY_SHARE_SHOWN = "djShareShown";

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {
        // The current URL is preferred, and the original URL is the fallback when it is null.
        String s = wacWebViewContext.getWebView().getCurrentUrl();
        if (s == null) {
            s = wacWebViewContext.getWebView().getOriginalUrl();
        }

        parseUrl(wacWebViewContext, s);

        next.next();
    }
}
