/*
 * Hides the nav bar's back and close buttons on any page whose host and path equal those of the
 * market URL from VelviTro.getMarketUrl(1, ""). It checks once at web view creation and again on
 * every URL load.
 */
package com.lanrovan.socialsecurity.middleware;

import android.net.Uri;

import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.velvitro.android.container.VelviTro;

/**
 * Hides both back and close buttons when the created page is the market page, and again when it
 * loads: pushed after the bridge's NavBarMiddleWare, which shows close for each loaded URL outside
 * its white list.
 */
public class HideBackMiddleWare extends SimpleUrlLoadMiddleware implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        // If getOriginalUrl returns null at creation, Uri.parse throws and the empty catch leaves
        // the nav bar as it is.
        hideBackButtonIfMarketPage(wacWebViewContext, wacWebViewContext.getWebView().getOriginalUrl());
        // Creation always passes on to the next middleware, whether or not the buttons were
        // hidden.
        next.next();
    }

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String url) {
        hideBackButtonIfMarketPage(wacWebViewContext, url);
        // Returning false lets the load continue, so the nav bar change is only a side effect.
        return false;
    }

    private void hideBackButtonIfMarketPage(WacWebViewContext wacWebViewContext ,String originUrlStr) {
        String marketPageUrl = VelviTro.getMarketUrl(1, "");
        try {
            Uri originUri = Uri.parse(originUrlStr);
            Uri marketUri = Uri.parse(marketPageUrl);
            // Scheme, query and fragment are ignored, so two URLs differing only in scheme or
            // query string still match.
            String originPage = originUri.getHost() + originUri.getPath();
            String marketPage = marketUri.getHost() + marketUri.getPath();
            if (originPage.equals(marketPage)) {
                NavBar navBar = wacWebViewContext.getHost().getNavBar();
                NavBarOption option = new NavBarOption();
                option.backButton = new NavBarOption.ActionBtn();
                option.backButton.visible = false;
                option.closeButton = new NavBarOption.ActionBtn();
                option.closeButton.visible = false;
                navBar.apply(wacWebViewContext, option);
            }
        } catch (Exception e) {
        }
    }
}
