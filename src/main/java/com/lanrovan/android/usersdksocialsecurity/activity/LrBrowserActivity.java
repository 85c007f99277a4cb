/*
 * Shows a web page whose title and optional menu come from the launching intent's extras, and
 * takes over every link the page follows. A link with the lanrovan scheme and host close ends the
 * screen as Back would. Any other link is loaded in the same WebView, and the headers from
 * getHeader() are added only when the link stays on the current page's host.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.lib.common.assist.Log;

@PageName(value = "LrBrowserActivity")
public class LrBrowserActivity extends LrBaseWebActivity {

    public static final  String E_K_TITLE          = "extra-key-title";
    public static final  String E_K_MENU_TEXT      = "extra-key-menu-txt";
    public static final  String E_K_MENU_ID        = "extra-key-menu-d";

    private static final String LANROVAN_SCHEME       = "lanrovan";
    private static final String LANROVAN_HOST_CLOSE   = "close";

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        setTitle(getIntent().getStringExtra(E_K_TITLE));
    }

    @Override
    protected String getMenuText() {
        return getIntent().getStringExtra(E_K_MENU_TEXT);
    }

    /**
     * -1 is returned when the launcher passed no menu id extra.
     */
    @Override
    protected int getMenuId() {
        return getIntent().getIntExtra(E_K_MENU_ID, -1);
    }

    @Override
    protected void onMenuClick(int menuId) {
        if (R.id.menu_change_user == menuId) {
        }
    }

    @Override
    protected void setCustomConfig(WebView webView) {
        webView.setWebViewClient(new LrWebViewClient());
    }

    private class LrWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("shouldOverrideUrlLoading", "url = " + url);
            Uri uri = Uri.parse(url);
            // contentEquals compares the scheme exactly, while the host check below ignores case.
            // A lanrovan link with any other host, or with none, falls through and is loaded like
            // a normal link.
            if (uri.getScheme().contentEquals(LANROVAN_SCHEME)) {
                String host = uri.getHost();
                if (LANROVAN_HOST_CLOSE.equalsIgnoreCase(host)) {
                    onBackPressed();
                    return true;
                }
            }

            if (isSameHost(view.getUrl(), uri)) {
                view.loadUrl(url, getHeader());
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * Returns true only when both hosts are present and equal ignoring case. A null current
         * URL or a link without a host counts as a different host, so no headers are sent.
         */
        private boolean isSameHost(String currentUrl, Uri target) {
            if (currentUrl == null || target.getHost() == null) {
                return false;
            }
            String currentHost = Uri.parse(currentUrl).getHost();
            return currentHost != null && currentHost.equalsIgnoreCase(target.getHost());
        }
    }
}
