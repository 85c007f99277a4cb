/*
 * Hosts a JavaScript-bridged WebView inside a support Fragment whose target URL comes from the
 * FROM_URL argument. onCreateView validates and stores that URL, inflates the layout, binds the
 * WebView and error view, and then initWebView applies settings, a custom User-Agent, the page
 * clients and the JS bridge. Subclasses supply the JS call handler and dispatchUrl, which gets
 * first say on every navigation. Page start, progress, error and finish callbacks drive one of
 * three loading indicators through the shared onReceiveData flag, and load errors show a tappable
 * error view that reloads the page. The nested static interface class receives calls from page
 * script and forwards bridge messages to the bridge stored on the WebView.
 */
package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.client.WebJsViewClient;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;
import com.lanrovan.wacwebview.widget.WvLoadingDialog;
import com.lanrovan.wacwebview.widget.WvLoadingProgressBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.net.ssl.SSLException;

/**
 * WebView容器继承基类
 */
public abstract class WvBaseWebFragment extends Fragment implements DownloadListener {
    /**
     * Argument key read by isNeedShowLoading; when it is absent, loading indicators are shown.
     */
    public static final String IS_SHOW_LOADING = "is_show_loading";

    /**
     * webview JSBridge
     */
    protected WebViewJavascriptBridge mJsBridge;
    /**
     * Set in onCreateView from the trimmed FROM_URL argument.
     */
    protected String mOriginUrl;
    /**
     * Updated on each onPageStarted and used as the message of the reported SSL exception.
     */
    protected String mCurrentUrl;
    /**
     * Holds the last URL passed to shouldOverrideUrlLoading, stored before dispatchUrl runs.
     */
    protected String mTargetUrl;

    /**
     * Assigned in bindViews and destroyed and nulled in onCreateView (when left over) and in
     * onDestroy, so every use checks it for null.
     */
    protected JsBridgeWebView mWebView;
    /**
     * WebView加载异常，展示错误页面
     */
    protected View mLoadErrorView;
    /**
     * WebView 顶部进度条
     */
    private WvLoadingProgressBar mLoadingProgressBar;
    /**
     * loading加载弹框
     */
    private WvLoadingDialog mLoadingDialog;
    /**
     * 加载URL时带上的header缓存
     */
    private WeakReference<HashMap<String, String>> mHeaderRef;
    /**
     * 数据是否接收到
     */
    private boolean onReceiveData = false;
    /**
     * 加载一定时间的轻提示框
     */
    private RelativeLayout dialog_not_full;
    /**
     * Created together on the first not-full-style show and reused afterwards; the runnable reads
     * onReceiveData when it runs, not when it is posted.
     */
    private Handler dialogHandler;
    private Runnable dialogRunnable;

    /**
     * web url from source
     */
    public static final String FROM_URL = "from_url";

    /**
     * startActivity 时使用的请求码
     */
    protected static final int REQUEST_CODE_NONE = 10000;

    /**
     * 加载样式
     */
    public static final int LOADING_STYLE_DIALOG = 1;
    public static final int LOADING_STYLE_PROGRESS_BAR = 2;
    public static final int LOADING_STYLE_DIALOG_NOT_FULL = 3;
    /**
     * Compared against loadingStyle; any other value makes show and dismiss do nothing.
     */
    public static final int LOADING_STYLE_DEFAULT = LOADING_STYLE_DIALOG_NOT_FULL;
    /**
     * 默认为轻提示框加载样式
     */
    protected int loadingStyle = LOADING_STYLE_DIALOG_NOT_FULL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set; a missing FROM_URL or a whitespace-only one such as "  " trims to
        // "", closes the activity and returns no view.
        String url = this.getArguments().getString(FROM_URL);
        url = url == null ? "" : url.trim();
        if (TextUtils.isEmpty(url)) {
            this.finishActivity();
            return null;
        }
        this.mOriginUrl = url;

        // Destroys a WebView left from an earlier view creation before bindViews assigns the new
        // one.
        if (null != this.mWebView) {
            mWebView.destroy();
            mWebView = null;
        }

        View view = inflater.inflate(getLayoutRes(), null);

        // Must run before any show, dismiss or back handling, since those dereference
        // dialog_not_full without a null check.
        initLoadingDialogNotFull(view);
        mLoadingProgressBar = new WvLoadingProgressBar(getActivity(), view.findViewById(R.id.wv_loading_progress_bar));

        // bindViews runs first because initWebView configures the mWebView it assigns; an override
        // that leaves mWebView null turns initWebView into a no-op.
        bindViews(view);
        initWebView();

        return view;
    }

    protected int getLayoutRes() {
        return R.layout.wv_webview_content;
    }

    /**
     * 初始化轻提示框
     *
     * @param view
     */
    private void initLoadingDialogNotFull(View view) {
        dialog_not_full = (RelativeLayout) view.findViewById(R.id.wv_load_dialog_not_full);
        dialog_not_full.setVisibility(View.GONE);
    }

    /**
     * 控件绑定,初始化,设置
     *
     * @param view
     */
    protected void bindViews(View view) {
        this.mWebView = (JsBridgeWebView) view.findViewById(R.id.wv_webView);
        this.mLoadErrorView = view.findViewById(R.id.wv_load_error);
        if (mLoadErrorView != null) {
            mLoadErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                }
            });
        }
    }


    protected void initWebView() {
        if (null != this.mWebView) {
            // Without network at creation time the WebView starts hidden.
            if (!WvNetUtil.isNetworkAvailable()) {
                this.mWebView.setVisibility(View.GONE);
            }
            this.processHardware();
            WebSettings webSettings = this.mWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);

            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            // 设置 User-Agent
            String strUA = webSettings.getUserAgentString();
            // Appends, for example, " lanrovan/<appVersion> platform/<platform> net/wifi mc/<mc>"
            // to the system User-Agent.
            webSettings.setUserAgentString(strUA + createUserAgent());

            // 移除系统注入的 Js 接口
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // These interfaces are removed only on API 11 and above.
                this.mWebView.removeJavascriptInterface("accessibility");
                this.mWebView.removeJavascriptInterface("accessibilityTraversal");
                this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            }

            // 处理下载链接
            this.mWebView.setDownloadListener(this);

            this.mWebView.setWebViewClient(new WacWebViewClient());

            // Registers the chrome client under the name "web" with the static interface class
            // below.
            this.mWebView.setWebChromeClient(new MyWebChromeClient(getActivity(), "web",
                    JavaScriptInterfaceForSafeJsWebView.class) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    super.onProgressChanged(view, newProgress);
                    // Any progress report, even an early one, marks data as received and hides the
                    // indicator.
                    if (view != null) {
                        dismissLoadingDialog();
                    }
                }
            });


            // 初始化 JSBridge
            this.mJsBridge = new WebViewJavascriptBridge(getActivity(), this.mWebView,
                    this.getJsCallHandler(this.mWebView));
            // Stored on the WebView so handleMessageFromJs can reach the bridge through
            // getJsBridge.
            this.mWebView.setJsBridge(this.mJsBridge);

            // Runs after all base configuration, so settings changed here take precedence.
            this.setCustomConfig(this.mWebView);
        }
    }

    protected void setCustomConfig(WebView webView) {
    }


    /**
     * Called once per initWebView; the returned handler is passed straight into the bridge.
     */
    protected abstract BaseJsCallHandler getJsCallHandler(WebView webView);

    private boolean isNeedShowLoading() {
        return this.getArguments().getBoolean(IS_SHOW_LOADING, true);
    }

    /**
     * The cached map lives only while something else holds it; once collected it is rebuilt from
     * SDKManager, and changes made by callers persist while it stays cached.
     */
    protected HashMap<String, String> getHeaders() {
        if (this.mHeaderRef != null && mHeaderRef.get() != null) {
            return this.mHeaderRef.get();
        }
        // 设置默认的 头标签信息
        HashMap<String, String> retHeaders = new HashMap<String, String>(8);
        retHeaders.put("X-APPVER", SDKManager.getInstance().getAppVersion());
        retHeaders.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        retHeaders.put("X-MC", SDKManager.getInstance().getMc());
        retHeaders.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());

        this.mHeaderRef = new WeakReference<HashMap<String, String>>(retHeaders);

        return retHeaders;
    }

    /**
     * Return true when the subclass handled the URL; false makes the client load it with
     * getHeaders.
     */
    protected abstract boolean dispatchUrl(WebView webView, String url);

    private String createUserAgent() {
        StringBuilder sbUserAgent = new StringBuilder(32);
        sbUserAgent.append(" lanrovan/").append(SDKManager.getInstance().getAppVersion());
        sbUserAgent.append(" platform/").append(SDKManager.getInstance().getPlatform());
        // Reports "3g" whenever Wi-Fi is unavailable, including when there is no network at all.
        sbUserAgent.append(" net/").append(WvNetUtil.isWifiAvailable() ? "wifi" : "3g");
        sbUserAgent.append(" mc/").append(SDKManager.getInstance().getMc());

        return sbUserAgent.toString();
    }

    protected void processHardware() {
        WebView webView = this.mWebView;

        // On Xiaomi devices (brand compared case-insensitively) the WebView uses a software layer,
        // on API 11 and above.
        if (null != webView && "Xiaomi".equalsIgnoreCase(Build.BRAND)) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Hides, detaches children, clears the in-memory cache (false keeps disk files) and
        // destroys the WebView before the fragment itself is destroyed.
        if (null != this.mWebView) {
            this.mWebView.setVisibility(View.GONE);
            this.mWebView.removeAllViews();
            this.mWebView.clearCache(false);
            this.mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    public boolean onBackPressed() {
        // Back first walks WebView history, then dismisses the visible hint; true means consumed,
        // false lets the host handle back.
        if (null != this.mWebView && this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            return true;
        } else {
            //web页面加载一定时间的轻提示框消失
            if (dialog_not_full.getVisibility() == View.VISIBLE) {
                dialog_not_full.setVisibility(View.GONE);
                return true;
            } else {
                return false;
            }
        }
    }

    public WebView getWebView() {
        return this.mWebView;
    }

    /**
     * 通过 loadUrl 执行 js
     *
     * @param js
     */
    protected void loadJavascript(String js) {
        if (null != this.mWebView) {
            // js is expected as a "javascript:" URL, like the ones injected in onPageFinished.
            this.mWebView.loadUrl(js);
        }
    }

    /**
     * 关闭页面
     */
    protected void finishActivity() {
        // Does nothing when detached or already finishing.
        if (this.isActivityRunning()) {
            this.getActivity().finish();
        }
    }

    private void setTitle(String title) {
        // Empty or null titles are ignored and the activity title is left unchanged.
        if (!TextUtils.isEmpty(title) && this.isActivityRunning()) {
            this.getActivity().setTitle(title);
        }
    }

    protected boolean isActivityRunning() {
        Activity activity = this.getActivity();

        return (activity != null) && !activity.isFinishing();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity from this fragment becomes a request with REQUEST_CODE_NONE.
        this.startActivityForResult(intent, REQUEST_CODE_NONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void showError() {
        if (null != this.mWebView) {
            // Replaces the current page with the fixed update page.
            this.mWebView.loadUrl("http://common.example/update.htm");
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                long contentLength) {
        // Hands the download URL to an external ACTION_VIEW handler; any failure, such as no
        // matching activity, is swallowed silently.
        try {
            // 用浏览器打开下载链接
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.startActivity(intent);
        } catch (Exception e) {
        }
    }

    protected boolean isErrorViewShowing() {
        return this.mLoadErrorView != null && this.mLoadErrorView.getVisibility() == View.VISIBLE;
    }

    protected void showErrorView() {
        // Changes only a GONE view; a view that is INVISIBLE stays INVISIBLE.
        if (this.mLoadErrorView != null && this.mLoadErrorView.getVisibility() == View.GONE) {
            this.mLoadErrorView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorView() {
        // Changes only a VISIBLE view.
        if (this.mLoadErrorView != null && this.mLoadErrorView.getVisibility() == View.VISIBLE) {
            this.mLoadErrorView.setVisibility(View.GONE);
        }
    }

    protected void showLoadingDialog() {
        // An empty message keeps the dialog's existing text.
        showLoadingDialog("");
    }

    protected void showLoadingDialog(int strId) {
        showLoadingDialog(getString(strId));
    }

    protected void showLoadingDialog(String message) {
        // Reset before the early return, so even a skipped show marks data as pending.
        onReceiveData = false;//表示数据还未返回
        // Nothing is shown when the activity is gone or IS_SHOW_LOADING is false.
        if (!isActivityRunning() || !isNeedShowLoading()) {
            return;
        }

        if (loadingStyle == LOADING_STYLE_DIALOG) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new WvLoadingDialog(getActivity());
                mLoadingDialog.setCancelable(false);
            }
            if (!TextUtils.isEmpty(message)) {
                mLoadingDialog.setMessage(message);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (loadingStyle == LOADING_STYLE_PROGRESS_BAR) {
            mLoadingProgressBar.show();
        } else if (loadingStyle == LOADING_STYLE_DIALOG_NOT_FULL) {
            if (dialogHandler == null || dialogRunnable == null) {
                dialogHandler = new Handler();
                dialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!onReceiveData) {
                            dialog_not_full.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            // Each call posts another delayed run without removing earlier ones. Example: show at
            // 0 ms and dismiss at 300 ms, and the run at 700 ms sees onReceiveData true and shows
            // nothing; with no dismiss by 700 ms the hint appears until a dismiss or back press.
            dialogHandler.postDelayed(dialogRunnable, 700);
        }

    }

    protected void dismissLoadingDialog() {
        // Set before the activity check so a pending hint runnable still sees the data as
        // received.
        onReceiveData = true;//表示数据已经返回
        if (!isActivityRunning()) {
            return;
        }

        if (loadingStyle == LOADING_STYLE_DIALOG) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                // Dropped after dismissal, so the next show builds a fresh dialog.
                mLoadingDialog = null;// 每次调用都new一个新的
            }
        } else if (loadingStyle == LOADING_STYLE_PROGRESS_BAR) {
            mLoadingProgressBar.hide();
        } else if (loadingStyle == LOADING_STYLE_DIALOG_NOT_FULL) {
            dialog_not_full.setVisibility(View.GONE);
        }
    }

    public void setLoadingStyle(int style) {
        this.loadingStyle = style;
    }

    protected class WacWebViewClient extends WebJsViewClient {
        /**
         * Pairs page start with page finish; a finish without a start only sets the error title
         * when the error view is showing.
         */
        private boolean pageStarted;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mTargetUrl = url;
            try {
                // 拦截并处理URL，如果处理了，则不再让[view]设置对应的URL.
                if (!dispatchUrl(view, url.trim())) {
                    // 设置 URL 并在跳转中带上头信息
                    view.loadUrl(url, getHeaders());
                }
                // Handled or loaded, the WebView is told not to load it itself; only an exception
                // returns false and lets it proceed.
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mCurrentUrl = url;
            // Every page start shows the indicator, which the first progress report or an error
            // dismisses.
            showLoadingDialog();
            pageStarted = true;
        }

        /**
         * 设置标题，注入关闭按钮的处理脚本，并根据加载结果显示或隐藏错误页面
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageStarted) {
                // 没有对应的 onPageStarted 时，仅在错误页显示时设置标题
                if (isErrorViewShowing())
                    setTitle(getString(R.string.wv_txtNetworkError));
                return;
            }

            super.onPageFinished(view, url);

            if (null != view) {
                setTitle(view.getTitle());
                view.loadUrl("javascript:document.getElementById('closeHome').setAttribute(\"href\",\"lanrovan://close\");");
                view.loadUrl("javascript:window.web.close(document.getElementById('closeHome').tagName);");
            }

            // An error callback during this load keeps the error view and sets the network-error
            // title; otherwise any error view is hidden.
            if (mIsLoadError) {
                setTitle(getString(R.string.wv_txtNetworkError));
            } else {
                hideErrorView();
            }

            // Both flags are cleared so the next load starts fresh.
            pageStarted = false;
            mIsLoadError = false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // 上报证书验证错误
            SSLException ex = new SSLException(mCurrentUrl);
            SDKManager.getInstance().getErrorReporter().report(ex);

            dismissLoadingDialog();

            // Read in onPageFinished to keep the error state for this load.
            mIsLoadError = true;
            showErrorView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d(TAG, "onReceivedError errorCode = " + errorCode + ", description = " + description + ", failingUrl = "
                    + failingUrl);
            dismissLoadingDialog();

            // Same error handling as for SSL errors: hide the indicator, flag the load and show
            // the error view.
            mIsLoadError = true;
            showErrorView();
        }

    }

    /**
     * Static methods that take the calling WebView as their first argument.
     */
    public static class JavaScriptInterfaceForSafeJsWebView {

        public static final String DATA_JS_CALL = "data_js_call";

        public static void close(WebView webView, String isReturnAct) {
            //设置返回时是否结束当前WebView Activity
            if (webView.getContext() instanceof WvWebViewActivity) {
                ((WvWebViewActivity) webView.getContext()).setBackFinish(("a").equalsIgnoreCase(isReturnAct));
            }
        }

        /**
         * js 传来的消息，交给 JSBridge 处理
         */
        public static void handleMessageFromJs(WebView webView, String data, String responseId, String responseData,
                                               String callbackId, String handlerName) {
            // Messages are dropped unless the WebView is a JsBridgeWebView with a bridge attached.
            if (!(webView instanceof JsBridgeWebView)) {
                return;
            }

            final JsBridgeWebView invokeWebView = (JsBridgeWebView) webView;

            if (null == invokeWebView.getJsBridge()) {
                return;
            }

            // The five fields from script are wrapped in a CallbackBean in order and handed to the
            // bridge.
            invokeWebView.getJsBridge().handleMessage(
                    new CallbackBean(data, responseId, responseData, callbackId, handlerName));
        }

    }
}
