/*
 * Shows the nav bar close button whenever a URL is about to load. It does not do this when
 * UriUtil.isSupportNavClose accepted the original URL at creation, or when HostMatchUtil matches
 * the URL against the close-button whitelist. The flag is set once on creation and read on every
 * load.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.bridge.WebViewWhiteListManager;
import com.lanrovan.android.socialsecurity.bridge.utils.HostMatchUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

public class NavBarMiddleWare extends SimpleUrlLoadMiddleware implements IOnWebViewCreate {
    /**
     * When this is true, this class never touches the close button for the life of the web view.
     */
    private boolean navCloseSupported;

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        navCloseSupported = UriUtil.isSupportNavClose(wacWebViewContext.getWebView().getOriginalUrl());
        next.next();
    }

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {
        if (!navCloseSupported && !HostMatchUtil.matchesAnyHost(s, WebViewWhiteListManager.getCloseButtonWhiteList())) {
            // This class only ever makes the button visible. Nothing here hides it again when a
            // later URL is whitelisted.
            applyCloseButton(wacWebViewContext, true);
        }
        // The close-button update never blocks the load.
        return false;
    }

    /**
     * Applies an option with only closeButton set, so other nav bar parts are not touched here.
     */
    private void applyCloseButton(WacWebViewContext wacWebViewContext, boolean visible) {
        NavBarOption navBarOption = new NavBarOption();
        navBarOption.closeButton = new NavBarOption.ActionBtn();
        navBarOption.closeButton.visible = visible;
        wacWebViewContext.getHost().getNavBar().apply(wacWebViewContext, navBarOption);
    }
}
