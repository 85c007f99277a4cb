package com.lanrovan.android.bbs.sdk.webview;

import android.graphics.Color;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Community pages get the community's light action bar: white, with dark title and icons and a
 * divider.
 */
public class BBSActionBarMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if (BBSCommunityPages.isCommunityPage(context)) {
            NavBarOption option = new NavBarOption();
            option.backgroundColor = Color.WHITE;
            option.foregroundColor = Color.parseColor("#333333");
            option.titleColor = Color.parseColor("#333333");
            option.divider = true;
            context.getHost().getNavBar().apply(context, option);
        }
        next.next();
    }
}
