package com.lanrovan.android.bbs.sdk.webview;

import android.net.Uri;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * A community page opened with hideBackIcon=1 (one shown as a tab) has no back button.
 */
public class BBSHideBackIconMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        String url = context.getWebView().getOriginalUrl();
        if (BBSCommunityPages.isCommunityPage(context) && url != null
                && "1".equals(Uri.parse(url).getQueryParameter("hideBackIcon"))) {
            NavBarOption option = new NavBarOption();
            option.backButton = new NavBarOption.ActionBtn();
            option.backButton.visible = false;
            context.getHost().getNavBar().apply(context, option);
        }
        next.next();
    }
}
