package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.bridge.IQQRefresh;
import com.lanrovan.android.sdkemaillogin.data.ErMailCookie;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Runs a mail service's login page (the web login of the mailbox's service). Once the page has
 * left the login address and holds the service's cookie, the session is handed to the mail service
 * (mailLoginByClient); its task id becomes the current tid and the login is reported. A login that
 * has not finished in a minute is reported as timed out (type 4).
 */
public class ErQQRefreshWebView extends WebView {

    public static final long LOGIN_TIMEOUT = 60 * 1000L;

    private String email;
    private String pwd;
    private IQQRefresh qqRefresh;
    private String loginUrl;
    private boolean reported;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail("", 4);
        }
    };

    public ErQQRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                show(qqRefresh == null ? null : qqRefresh.getLoadingView(), true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                show(qqRefresh == null ? null : qqRefresh.getLoadingView(), false);
                String cookie = CookieManager.getInstance().getCookie(url);
                if (!reported && url != null && !url.startsWith(loginUrl) && !TextUtils.isEmpty(cookie)) {
                    onLoggedIn(cookie, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                show(qqRefresh == null ? null : qqRefresh.getErrorNetworkView(), true);
            }
        });
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQQRefresh(IQQRefresh qqRefresh) {
        this.qqRefresh = qqRefresh;
    }

    public void start() {
        ErWebEmail webEmail = email == null ? null : ErMailTypeUtil.findWebEmailByAddress(email);
        if (webEmail == null) {
            fail("", 0);
            return;
        }
        loginUrl = webEmail.getLoginUrl();
        handler.postDelayed(timeout, LOGIN_TIMEOUT);
        loadUrl(loginUrl);
    }

    @Override
    public void reload() {
        show(qqRefresh == null ? null : qqRefresh.getErrorNetworkView(), false);
        super.reload();
    }

    /**
     * Forgets the login page's session, so the next login starts afresh.
     */
    public void clearData() {
        handler.removeCallbacks(timeout);
        CookieManager.getInstance().removeAllCookie();
        clearCache(true);
        clearHistory();
    }

    private void onLoggedIn(String cookie, String url) {
        reported = true;
        handler.removeCallbacks(timeout);
        show(qqRefresh == null ? null : qqRefresh.getSyncingView(), true);
        ErMailCookie mailCookie = new ErMailCookie();
        mailCookie.email = email;
        mailCookie.pwd = pwd == null ? "" : pwd;
        mailCookie.cookie = cookie;
        mailCookie.url = url;
        ErRemoteClient.getInstance().loginByClient(mailCookie, new Response.Listener<ErResponseStatus>() {
            @Override
            public void onResponse(ErResponseStatus response) {
                ErDataSaveUtils.save("now_tid", response.tid);
                if (qqRefresh != null) {
                    qqRefresh.onLoginSuccess(email);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                reported = false;
                fail(error.getErrMsg(), 1);
            }
        });
    }

    private void fail(String message, int type) {
        handler.removeCallbacks(timeout);
        if (qqRefresh != null) {
            qqRefresh.onLoginFailed(email, message, type);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
