/*
 * Keeps a per-domain Boolean that controls geolocation in the web view. Each domain's middleware
 * writes that value into the web view settings whenever a URL loads.
 */
package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.middleware.IDomainMiddleWare;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Location extends WebViewOpUnit<Boolean> {

    @Inject
    Location() {

    }

    @Override
    public IMiddleWare createMiddleWare(Domain domain) {
        return new LocationMiddleWare(domain);
    }

    private class LocationMiddleWare implements IOnWebViewUrlLoad,IDomainMiddleWare {

        private final Domain domain;

        private LocationMiddleWare(Domain domain) {
            this.domain = domain;
        }

        @Override
        public boolean onUrlLoad(WacWebViewContext webViewContext, String uri, Stop stop) {
            // The setting is written again on each URL load, using the current stored value for
            // this domain. The method returns false in every case.
            webViewContext.getWebView().getSetting().setGeolocationEnabled(Location.this.getOp(domain));
            return false;
        }

        @Override
        public Domain[] getDomain() {
            return new Domain[]{domain};
        }

    }

}
