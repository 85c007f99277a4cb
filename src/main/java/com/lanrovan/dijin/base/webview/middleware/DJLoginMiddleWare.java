/*
 * Opens the login route when a page on one of four host families asks for it with need_login=1 and
 * the user is not logged in. The same check runs once on the original URL before the web view is
 * created and again on each URL load. Neither path stops the load or waits for the login result.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnBeforeWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.dijin.base.util.BaseUtil;

public class DJLoginMiddleWare implements IOnBeforeWebViewCreate, IOnWebViewUrlLoad {

    /**
     * Both callbacks are empty, so the page is neither reloaded nor told the outcome of the login.
     */
    private void toLogin(Activity activity) {
        NeutronProviders.of(activity).open("nt://provident-fund-login/login", activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {

            }

            @Override
            public void onError(NeutronError neutronError) {

            }
        });
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext wacWebViewContext, String s, Stop stop) {
        // Only http and https URLs are checked. The host test is a plain suffix match, so
        // "api.mainapp.example" qualifies.
        if (s.startsWith("http://") || s.startsWith("https://")) {
            Uri uri = Uri.parse(s);
            String needLoginValue = uri.getQueryParameter(KEY_NEED_LOGIN);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)
                &&
                (host.endsWith("lender.example") ||
                 host.endsWith("mainapp.example") ||
                 host.endsWith("mainapp-info.example") ||
                 host.endsWith("mainapp-cloud.example"))
                    ) {
                // The value is trimmed, so " 1" counts, while "true" or "2" do not.
                if (!TextUtils.isEmpty(needLoginValue) && needLoginValue.trim().equals("1") && !BaseUtil.isLoggedIn()) {
                    toLogin(wacWebViewContext.getHost().getAndroidContext());
                }
            }
        }
        // Always false: the login screen opens alongside the page instead of replacing the load.
        return false;
    }

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        // Checks the URL the web view was opened with. next.next() runs whether or not login was
        // opened.
        String url = wacWebViewContext.getWebView().getOriginalUrl();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri uri = Uri.parse(url);
            String needLoginValue = uri.getQueryParameter(KEY_NEED_LOGIN);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)
                    &&
                    (host.endsWith("lender.example") ||
                            host.endsWith("mainapp.example") ||
                            host.endsWith("mainapp-info.example") ||
                            host.endsWith("mainapp-cloud.example"))
                    ) {
                if (!TextUtils.isEmpty(needLoginValue) && needLoginValue.trim().equals("1") && !BaseUtil.isLoggedIn()) {
                    toLogin(wacWebViewContext.getHost().getAndroidContext());
                }
            }
        }
        next.next();
    }

    private static final String KEY_NEED_LOGIN = "need_login";
}
