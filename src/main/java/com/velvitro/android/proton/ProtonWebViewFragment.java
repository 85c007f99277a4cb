/*
 * Hosts a web page in a WebView inside a fragment, with a JavaScript bridge, a custom navigation
 * bar, a progress bar and a lazily inflated error view. The URL and back-button visibility come in
 * as fragment arguments. onViewCreated configures the WebView, loads the URL through the same
 * PageClient interception used for in-page navigation, and registers every bridge handler from
 * BridgeRegistry. PageClient diverts login-required, popup and non-HTTP intent URLs, and tracks
 * load state in pageLoaded, pageFinished and errorShown, which back handling and the error view
 * read. Back presses are offered to the page's protonOnBack JS handler, and BackTimer falls back
 * to native back navigation if the page does not answer within 100 ms. onDestroy sets destroyed
 * under the fragment's lock so that evaluateScriptIfAlive stops touching the WebView.
 */
package com.velvitro.android.proton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvitro.android.aurum.page.PageRecorder;
import com.velvitro.android.jsbridge.BridgeWebView;
import com.velvitro.android.jsbridge.DefaultHandler;
import com.velvitro.android.proton.bridge.BridgeContext;
import com.velvitro.android.proton.bridge.BridgeHandler;
import com.velvitro.android.proton.bridge.BridgeParam;
import com.velvitro.android.proton.bridge.BridgeRegistry;
import com.velvitro.android.proton.bridge.JsResponse;
import com.velvitro.android.proton.util.AppVersionUtils;
import com.velvitro.android.proton.util.NetworkUtils;
import com.velvitro.android.proton.util.UrlUtils;
import com.velvitro.android.proton.input.InputHandler;
import com.velvitro.android.proton.widget.ProtonNavigationBar;
import com.velvitro.android.proton.widget.UziProgressBar;
import com.velvitro.android.protonhost.HostConfig2;
import com.velvitro.android.protonrouter.ProtonRouter;
import com.velvitro.android.protonrouter.ProtonRouterCallback;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ProtonWebViewFragment extends Fragment implements ProtonPageView {

    private final String TAG = "ProtonWebViewFragment";
    private View errorView;
    /**
     * Set when the page recorded by onPageStarted fails to load. While it is set, onPageFinished
     * leaves the error view visible; the next onPageStarted clears it.
     */
    private boolean errorShown;
    private ProtonWebView webView;
    private PageClient webClient;
    /**
     * URL of the last real page that finished loading; data:text/html and about:blank pages are
     * not stored.
     */
    private String lastUrl = null;
    /**
     * Becomes true once any real page finishes loading and is never reset. It separates the
     * fragment's first navigation from later link clicks in the login and popup rules.
     */
    private AtomicBoolean pageLoaded = new AtomicBoolean(false);
    /**
     * Set by shouldOverrideUrlLoading to true when a login-required URL arrives before any page
     * has loaded; a failed login then finishes the activity.
     */
    private AtomicBoolean loginPending = new AtomicBoolean(false); //正在登录中
    private View overlayView;
    public UziProgressBar progressBar;
    public ProtonNavigationBar navigationBar;
    /**
     * When present and its test returns true, goBackOrFinish neither goes back in history nor
     * finishes the activity. It is always tested with null.
     */
    public Proton.ViewPredicate backInterceptor;
    /**
     * False from onPageStarted until onPageFinished; during that window back presses skip the JS
     * protonOnBack handler.
     */
    private boolean pageFinished = false;
    /**
     * Static, so every instance shares it; onActivityResult invokes it once and then clears it.
     */
    private static ActivityResultHandler activityResultHandler;
    /**
     * Handler whose chooser was started with request code 1; onActivityResult hands it the result
     * or a cancel.
     */
    private InputHandler inputHandler;
    private BackTimer backTimer;

    private View rootView;

    private Map<String, Object> extras = new HashMap<>();

    /**
     * Guarded by the fragment's own monitor: written in onDestroy and checked in
     * evaluateScriptIfAlive.
     */
    private boolean destroyed;

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Creates the fragment through Fragment.instantiate with the url and backVisible arguments, so
     * a fragment recreated from the saved bundle reads the same values in onViewCreated.
     */
    public static ProtonWebViewFragment newInstance(Context context, String url, boolean backVisible) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("backVisible", backVisible);
        return (ProtonWebViewFragment) Fragment.instantiate(context, ProtonWebViewFragment.class.getName(), bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.proton_activity_web_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Proton.removeObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view; // save root view of activity

        // Static field of BridgeWebView, so this assignment affects every bridge web view and not
        // only this fragment's.
        BridgeWebView.bridgeScriptFile = "ProtonWebViewJavascriptBridge.js";
        // 100 ms timeout with a single 100 ms tick; onBackPressed restarts it each time the page
        // is asked about back.
        backTimer = new BackTimer(100, 100);
        backTimer.setFragment(this);

        // progressbar
        progressBar = (UziProgressBar) view.findViewById(R.id.progressbar);

        // webview
        webView = (ProtonWebView) view.findViewById(R.id.webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new ProtonChromeClient(this));
        // PageClient is also kept in webClient, so loadUrl can apply the same interception to URLs
        // loaded directly.
        webView.setWebViewClient(webClient = new PageClient(webView));
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL. Any exception
        // while starting it is swallowed, and the download is dropped.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ignore) {
                }
            }
        });
        configureWebView();
        // load url
        String urlString = getArguments().getString("url");
        // The popup parameter is removed before loading. loadUrl may still send the URL to login
        // or to another app instead of the WebView.
        loadUrl(UrlUtils.removeQueryParameter(urlString, "popup"));

        registerJsBridges();

        navigationBar = (ProtonNavigationBar) view.findViewById(R.id.customNavigationBar);
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (ProtonWebViewFragment.this).onBackPressed();
            }
        });
        // Bundle.getBoolean returns false for a missing argument, so the back button is hidden by
        // default.
        boolean backVisible = getArguments().getBoolean("backVisible");
        navigationBar.backButton.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        // Records the URL as passed in, including any popup parameter that was stripped before
        // loading.
        PageRecorder.getInstance().record(urlString);
    }

    /**
     * Enables remote WebView debugging only on KitKat and later, and only when a Proton config
     * exists with debug set. The settings turn on JavaScript, DOM storage, databases, app cache
     * and file access. They fix text zoom at 100 percent, so the page ignores the system font
     * scale, and they allow pinch zoom while hiding the on-screen zoom buttons.
     */
    public void configureWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Proton.getConfig() != null
                && Proton.getConfig().debug) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // settings
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setTextZoom(100);
        settings.setGeolocationDatabasePath(HostConfig2.getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // buildUserAgent's result starts with a space, so its tokens stay separate from the stock
        // user agent they are appended to.
        settings.setUserAgentString(settings.getUserAgentString() + buildUserAgent());
        settings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        settings.setDisplayZoomControls(false);
    }

    /**
     * Produces a string shaped like " <host>/<hostVersion> platform/<platform> net/wifi
     * appVersion/<name>". The host token is one of two labels chosen by HostConfig2.isLanrovan().
     * The net token is "wifi" when NetworkUtils.isWifi() is true and "3g" for anything else. An
     * exception while reading the app version is ignored.
     */
    private String buildUserAgent() {
        StringBuilder ua = new StringBuilder(32);
        ua.append(HostConfig2.isLanrovan() ? " LanroVanDS/" : " VelviTro/")
                .append(HostConfig2.getHostVersion());
        ua.append(" platform/").append(HostConfig2.getPlatform());
        ua.append(" net/").append(NetworkUtils.isWifi() ? "wifi" : "3g");
        try {
            ua.append(" appVersion/").append(AppVersionUtils.getVersionName(getActivity()));
        } catch (Exception ignore) {
        }
        return ua.toString();
    }

    /**
     * 返回值:
     * true - 已消耗事件
     * false - 未消耗事件
     */
    public boolean onBackPressed() {
        // Always returns true. The steps run in order: a visible overlay is hidden first; while a
        // page is still loading, back goes straight to native navigation; otherwise the page's
        // protonOnBack handler decides, with BackTimer as a 100 ms fallback.
        if (overlayView != null && overlayView.isShown()) {
            hideOverlay();
        } else if (!pageFinished) {
            goBackOrFinish();
        } else {
            backTimer.restartTimer();
            // BackCallback holds the fragment only weakly, so a pending reply from the page does
            // not keep a destroyed fragment alive.
            webView.callHandler("protonOnBack", null, new BackCallback(this));
        }
        return true;
    }

    /**
     * Goes back in the web history, or finishes the activity when it can't go back,
     * unless the back interceptor consumes the event.
     */
    void goBackOrFinish() {
        // A true result means the interceptor consumed back, so nothing else happens.
        boolean triggered = backInterceptor != null && backInterceptor.test(null);
        if (!triggered) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (!(getActivity() == null || getActivity().isFinishing())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, calls wacClient_callback in the page
        // with status 1 for RESULT_OK and 0 otherwise. The script's own try/catch stops pages that
        // lack this function from raising an error.
        evaluateScriptIfAlive("javascript:try{wacClient_callback({status:" + (resultCode == Activity.RESULT_OK ? "1" : "0") +
                "});}catch (error) {}", null);

        // The static handler is one-shot and is cleared after the first result, whatever its
        // request code.
        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
            activityResultHandler = null;
        }
        // result of the chooser started by openInputHandler
        if (requestCode == 1 && inputHandler != null) {
            // Any result other than RESULT_OK, such as the user backing out of the chooser, is
            // reported as a cancel.
            if (resultCode == Activity.RESULT_OK) {
                inputHandler.onResult(data);
            } else {
                inputHandler.onCancel();
            }
        }
    }

    /**
     * The URL first goes through PageClient.shouldOverrideUrlLoading, so a directly loaded URL
     * gets the same login, popup and intent handling as a clicked link. The WebView loads it only
     * when that call returns false. Before onViewCreated sets webClient, the check is skipped.
     */
    public void loadUrl(String url) {
        if (webClient != null && webClient.shouldOverrideUrlLoading(webView, url)) {
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * Opens the URL in a new ProtonWebViewActivity with request code 10000; when that activity
     * returns, onActivityResult passes its status to this page.
     */
    public void openWebViewActivity(String url) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProtonWebViewActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, 10000);
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Quietly ignores a null script and adds a missing "javascript:" prefix, so "foo()" becomes
     * "javascript:foo()". On KitKat and later the callback receives the result; on older versions
     * the script is loaded as a URL and the callback is never called. This method locks on webView
     * and does not check destroyed, unlike evaluateScriptIfAlive.
     */
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (script == null) {
            return;
        }

        synchronized (webView) {
            if (Proton.getConfig() != null && Proton.getConfig().debug) {
                Log.d(TAG, "evaluateJavascript: " + script);
            }
            if (!script.startsWith("javascript:")) {
                script = "javascript:" + script;
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, callback);
                } else {
                    webView.loadUrl(script);
                }
            } catch (Exception ex) {
                Log.e(TAG, "evaluateJavascript error: " + ex);
            }
        }
    }

    public void callJsHandler(String jsHandlerName, Object data, com.velvitro.android.jsbridge.ResponseCallback responseCallback) {
        webView.callHandler(jsHandlerName, data, responseCallback);
    }

    /**
     * Launches through the host activity rather than the fragment, and does nothing when the
     * fragment is detached.
     */
    @Override
    public void startActivity(Intent intent) {
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Every key is optional and each is handled on its own, in a fixed order, so later keys
     * override earlier ones. For example, {theme:"red", backgroundColor:"#000000"} first sets the
     * red background and then replaces it with black. A null object is ignored.
     */
    public void applyProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        if (properties.has("theme")) {
            String theme = properties.optString("theme");
            String fontColor;
            String bgColor;
            String titleColor;
            // "red" and "blue" give a colored bar with white text and title. Any other value,
            // including an empty string, gives a white bar with a blue foreground and a black
            // title.
            if (theme.equals("red")) {
                bgColor = "#d94b40";
                fontColor = "#ffffff";
                titleColor = "#ffffff";
            } else if (theme.equals("blue")) {
                bgColor = "#0097ff";
                fontColor = "#ffffff";
                titleColor = "#ffffff";
            } else {
                bgColor = "#ffffff";
                fontColor = "#0097ff";
                titleColor = "#000000";
            }
            int color = UrlUtils.parseColor(bgColor, 0);
            applyBackgroundColor(color);

            color = UrlUtils.parseColor(fontColor, 0);
            applyForegroundColor(color);

            color = UrlUtils.parseColor(titleColor, 0);
            navigationBar.setTitleColor(color);
        }
        if (properties.has("visible")) {
            // optBoolean defaults to true, so a value that cannot be read as a boolean keeps the
            // bar visible.
            boolean visible = properties.optBoolean("visible", true);
            navigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (properties.has("foregroundColor")) {
            String colorHex = properties.optString("foregroundColor");
            // The default passed here is 0, which is fully transparent in ARGB; backgroundColor
            // passes opaque white 0xffffffff instead.
            int color = UrlUtils.parseColor(colorHex, 0);
            applyForegroundColor(color);
        }
        if (properties.has("backgroundColor")) {
            String colorHex = properties.optString("backgroundColor");
            int color = UrlUtils.parseColor(colorHex, 0xffffffff);
            applyBackgroundColor(color);
        }
        if (properties.has("title") || properties.has("subtitle")) {
            // optString returns an empty string for a missing key, so sending only a subtitle also
            // clears the title.
            String title = properties.optString("title");
            String subtitle = properties.optString("subtitle");
            navigationBar.setTitle(title, subtitle);
        }
        if (properties.has("titleColor")) {
            // Defaults to opaque black. Because this key is handled after theme, it overrides the
            // theme's title color.
            int color = UrlUtils.optColor(properties, "titleColor", 0xff000000);
            navigationBar.setTitleColor(color);
        }
        if (properties.has("backButton")) {
            JSONObject button = properties.optJSONObject("backButton");
            String url = button.optString("iconUrl");
            if (!TextUtils.isEmpty(url)) {
                URL iconUrl = null;
                try {
                    // A malformed icon URL leaves iconUrl null, and setImageWithURL is still
                    // called with null.
                    iconUrl = new URL(url);
                } catch (Exception ignore) {
                }
                navigationBar.backButton.setImageWithURL(iconUrl);
            }
            // Visibility changes only when the object has a visible key; a value that is not a
            // boolean counts as visible.
            if (button.has("visible")) {
                int visible = button.optBoolean("visible", true) ? View.VISIBLE : View.GONE;
                navigationBar.backButton.setVisibility(visible);
            }
        }
        // Same icon and visibility rules as backButton, applied to the close button.
        if (properties.has("closeButton")) {
            JSONObject button = properties.optJSONObject("closeButton");
            String url = button.optString("iconUrl");
            if (!TextUtils.isEmpty(url)) {
                URL iconUrl = null;
                try {
                    iconUrl = new URL(url);
                } catch (Exception ignore) {
                }
                navigationBar.closeButton.setImageWithURL(iconUrl);
            }
            if (button.has("visible")) {
                int visible = button.optBoolean("visible", true) ? View.VISIBLE : View.GONE;
                navigationBar.closeButton.setVisibility(visible);
            }
        }

        // 自定义按钮
        if (properties.has("customButton")) {
            // The custom button shows either an icon or text. When both iconUrl and text are
            // present, the text branch runs last and wins, hiding the icon view.
            final JSONObject button = properties.optJSONObject("customButton");
            String urlString = button.optString("iconUrl");
            if (!TextUtils.isEmpty(urlString)) {
                URL iconUrl = null;
                try {
                    iconUrl = new URL(urlString);
                } catch (Exception ignore) {
                }
                navigationBar.customIconView.setVisibility(View.VISIBLE);
                navigationBar.customTextView.setVisibility(View.GONE);
                // The icon view is shown before the bitmap arrives and gets its image only from
                // this callback. A malformed URL passes null to loadBitmap.
                UrlUtils.loadBitmap(iconUrl, new UrlUtils.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        navigationBar.customIconView.setImageBitmap(bitmap);
                    }
                });
                navigationBar.customIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is read when the button is clicked, not when it is
                        // configured, and runs as JavaScript in this page.
                        String jsScript = button.optString("message");
                        evaluateJavascript(jsScript, null);
                    }
                });
            }
            String text = button.optString("text");
            if (!TextUtils.isEmpty(text)) {
                navigationBar.customIconView.setVisibility(View.GONE);
                navigationBar.customTextView.setVisibility(View.VISIBLE);
                navigationBar.customTextView.setText(text);
                // optInt returns 0 for a missing or non-numeric fontSize, which keeps the current
                // size; positive values are passed to setTextSize, whose default unit is sp.
                int fontSize = button.optInt("fontSize");
                if (fontSize > 0) {
                    navigationBar.customTextView.setTextSize(fontSize);
                }
                navigationBar.customTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String jsScript = button.optString("message");
                        evaluateJavascript(jsScript, null);
                    }
                });
            }
        }
    }

    private void applyForegroundColor(int color) {
        navigationBar.setForegroundColor(color);
    }

    private void applyBackgroundColor(int color) {
        navigationBar.setBackgroundColor(color);
        // The status bar color changes only on Android M and later. getActivity() is used without
        // a null check, so this must run while the fragment is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    public void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps every BridgeHandler from BridgeRegistry in a jsbridge JsHandler under its action name.
     * All handlers share one BridgeContext whose page is this fragment. Each call wraps the raw
     * data in a BridgeParam and the reply callback in a JsResponse before passing them on.
     */
    private void registerJsBridges() {
        final HashMap<String, BridgeHandler> allBridges = BridgeRegistry.getBridges();
        Set<String> actions = allBridges.keySet();
        final BridgeContext context = new BridgeContext();
        context.page = this;
        for (final String action : actions) {
            final BridgeHandler jsBridge = allBridges.get(action);
            webView.registerHandler(action, new com.velvitro.android.jsbridge.JsHandler() {
                @Override
                public void handle(Object data, com.velvitro.android.jsbridge.ResponseCallback function) {
                    BridgeParam param = new BridgeParam(data);
                    JsResponse response = new JsResponse(function);
                    jsBridge.handle(context, param, response);
                }
            });
        }
    }

    // proton page view interface
    // ProtonPageView.setTitle
    @Override
    public void setTitle(String title, String subTitle) {
        navigationBar.setTitle(title, subTitle);
    }

    // ProtonPageView.setProgress
    @Override
    public void setProgress(int progress) {
        progressBar.updateProgress(progress);
    }

    // ProtonPageView.openInputHandler
    @Override
    public void openInputHandler(InputHandler handler) {
        // The handler is kept in the field so onActivityResult can deliver the result for request
        // code 1. If createIntent returns null, the handler is cancelled at once.
        inputHandler = handler;
        Intent intent = inputHandler.createIntent();
        if (intent != null) {
            startActivityForResult(inputHandler.createIntent(), 1);
        } else {
            inputHandler.onCancel();
        }
    }

    /**
     * The comparison is exact and case-sensitive, so a null scheme or "HTTP" gives false.
     */
    public static boolean isHttpUri(Uri uri) {
        String schema = uri.getScheme();
        return "http".equals(schema) || "https".equals(schema);
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, that is, one that would
     * accept the intent from an implicit startActivity.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * Does nothing before the view exists, while the error view is already showing, or when the
     * activity is gone or finishing. The ViewStub is inflated on the first error and reused after
     * that. Tapping the error view reloads currentUrl through loadUrl, so the retry is intercepted
     * again.
     */
    private void showErrorView() {
        if (rootView != null && (errorView == null || !errorView.isShown())
                && getActivity() != null && !getActivity().isFinishing()) {
            if (errorView == null) {
                // should inflate view
                ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.error);
                errorView = viewStub.inflate();
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadUrl(webClient.currentUrl);
                    }
                });
            }
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes navigations and tracks load state for the enclosing fragment; currentUrl holds the
     * URL of the last page that started loading.
     */
    private class PageClient extends com.velvitro.android.jsbridge.BridgeWebViewClient {

        private String currentUrl;

        PageClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * The checks run in order: login requirement, popup, plain http(s), intent URLs, then the
         * base class. Returning true means the fragment has dealt with the URL and the WebView
         * must not load it. Any exception falls through to the base class.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Uri uri = Uri.parse(url);
                HashMap<String, String> queryBag = UrlUtils.getQueryParameters(uri);
                // While logged out, a URL with need_login=1 is not loaded here; the login route
                // opens instead. need_login is stripped, so the URL opened after a successful
                // login does not lead back into login.
                if (!HostConfig2.isLoggedIn() && "1".equals(queryBag.get("need_login"))) {
                    // page need login
                    url = UrlUtils.removeQueryParameter(url, "need_login");
                    // True only when no real page has loaded yet, such as the fragment's initial
                    // URL. In that case popup is stripped as well, and a failed login closes the
                    // whole activity.
                    loginPending.set(!pageLoaded.get()); //刚打开页面 || 用户已触发登录
                    if (loginPending.get() && "1".equals(queryBag.get("popup"))) {
                        url = UrlUtils.removeQueryParameter(url, "popup");
                    }
                    final String url_target = url;
                    ProtonRouter.route("proton://sdk-user-velvitro/login", getActivity(), null, new ProtonRouterCallback() {
                        @Override
                        public void onResult(Map resp) {
                            // The code is compared as a string, so both Integer 0 and "0" count as
                            // success, while a missing code becomes "null" and counts as failure.
                            // On success, the cleaned URL opens in a new ProtonWebViewActivity and
                            // this activity finishes.
                            if ("0".equals(String.valueOf(resp.get("code")))) {
                                // login success
                                openWebViewActivity(url_target);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                if (loginPending.get() && getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                    return true;
                }
                // Before the first page has loaded, a popup=1 URL is not diverted and is treated
                // like any other URL.
                if (pageLoaded.get() && "1".equals(queryBag.get("popup"))) {
                    // a popup link from a loaded page opens in a new web view activity
                    url = UrlUtils.removeQueryParameter(url, "popup");
                    openWebViewActivity(url);
                    return true;
                }
                // Returning false lets the WebView load http and https URLs itself; other schemes
                // go on to intent parsing.
                if (isHttpUri(uri)) {
                    return false;
                }
                Intent intent = parseIntentUrl(url);
                if (intent != null) {
                    // Started from the application context, which is why parseIntentUrl adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    ProtonWebViewFragment.this.getContext().getApplicationContext().startActivity(intent);
                    return true;
                }
            } catch (Exception e2) {
                Log.e(TAG, "shouldOverrideUrlLoading失败，" + e2.toString());
            }
            // Reached for non-http URLs that no installed activity resolves, and after any
            // exception.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Resets the per-load flags. While pageFinished is false, back presses bypass the JS
            // handler. Clearing errorShown lets a successful reload hide the error view in
            // onPageFinished.
            super.onPageStarted(view, url, favicon);
            progressBar.startLoading();
            currentUrl = url;
            pageFinished = false;
            errorShown = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Blank pages and data:text/html pages do not count as loaded: they neither update
            // lastUrl nor set pageLoaded.
            if (!TextUtils.isEmpty(url) && !(url.startsWith("data:text/html") || url.startsWith("about:blank"))) {
                lastUrl = url;
                pageLoaded.set(true);
            }
            // The error view is hidden only if this load reported no error for its own URL.
            if (!errorShown && errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            pageFinished = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only an error whose failing URL equals currentUrl shows the error view; errors for
            // any other URL are ignored.
            if (TextUtils.equals(currentUrl, failingUrl)) {
                errorShown = true;
                showErrorView();
            }
        }

        /**
         * Parses the URL with URI_INTENT_SCHEME and requires CATEGORY_BROWSABLE. Returns null when
         * the URL does not parse or no activity resolves the resulting intent.
         */
        @Nullable
        private Intent parseIntentUrl(String url) {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // 去掉包名限制, 便于第三方app调起
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            } catch (URISyntaxException e) {
                return null;
            }
            if (canResolveIntent(getContext(), intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = null;
            }
            return intent;
        }
    }

    /**
     * Uses the same prefixing and KitKat split as evaluateJavascript, but holds the fragment's
     * lock and skips the call once onDestroy has set destroyed. A call that arrives after
     * destruction, such as a late activity result, is therefore dropped and never reaches a
     * destroyed WebView.
     */
    public void evaluateScriptIfAlive(String script, ValueCallback<String> resultCallback) {
        if (script == null) {
            return;
        }
        synchronized (this) {
            if (!destroyed) {
                if (!script.startsWith("javascript:")) {
                    script = "javascript:" + script;
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(script, resultCallback);
                    } else {
                        webView.loadUrl(script);
                    }
                } catch (Exception ex) {
                    Log.e("SystemWebViewImpl", "evalJavascript failed", ex);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set under the same lock before the WebView is destroyed. A concurrent
        // evaluateScriptIfAlive call either finishes first or sees the flag.
        synchronized (this) {
            destroyed = true;
        }
        // Cancelling the timer keeps a pending fallback from calling goBackOrFinish after
        // destruction.
        if (backTimer != null) {
            backTimer.cancel();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Receives the page's reply to protonOnBack. If the timer has already fired, the reply is
     * ignored because native back has already run. Otherwise it cancels the timer and goes back
     * natively unless the reply equals the string "false". Any other reply, including null, goes
     * back.
     */
    private static class BackCallback implements com.velvitro.android.jsbridge.ResponseCallback {
        private WeakReference<ProtonWebViewFragment> fragmentRef;

        public BackCallback(ProtonWebViewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onResponse(Object data) {
            ProtonWebViewFragment f = fragmentRef.get();
            if (f != null && !f.backTimer.finished) {
                f.backTimer.cancel();
                if (!"false".equals(data)) {
                    f.goBackOrFinish();
                }
            }
        }
    }

    /**
     * One-shot timeout for the JS back handler. onFinish sets finished, restartTimer clears it,
     * and BackCallback reads it so that back is not performed twice.
     */
    private static class BackTimer extends CountDownTimer {

        private WeakReference<ProtonWebViewFragment> fragmentRef;
        private boolean finished;

        public BackTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void restartTimer() {
            finished = false;
            start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            finished = true;
            ProtonWebViewFragment f = fragmentRef.get();
            if (f != null) {
                f.goBackOrFinish();
            }
        }

        /**
         * Called right after construction in onViewCreated; onFinish dereferences fragmentRef
         * without a null check, so this must run before the timer first finishes.
         */
        public void setFragment(ProtonWebViewFragment protonWebViewFragment) {
            this.fragmentRef = new WeakReference<>(protonWebViewFragment);
        }
    }
}
