/*
 * Applies a nav bar option with the WHITE style when the web view is created, then always
 * continues the chain.
 */
package com.lanrovan.dijin.base.webview.middleware;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class DJStyleMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        NavBarOption option = new NavBarOption();
        option.style = NavBarOption.Style.WHITE;
        wacWebViewContext.getHost().getNavBar().apply(wacWebViewContext, option);
        next.next();
    }
}
