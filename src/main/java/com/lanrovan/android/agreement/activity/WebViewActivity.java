/*
 * Full-screen activity that shows one web page passed in through the launch intent. A caller uses
 * start to put the address under the "url" extra. onCreate then inflates the layout, binds the
 * back button, title and web view, configures the web view and loads that address. The page's
 * reported title is copied into the title bar as it arrives, and tapping back closes the activity.
 */
package com.lanrovan.android.agreement.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.djagreementsdk.R;

public class WebViewActivity extends FragmentActivity implements View.OnClickListener {

    private TextView titleView;
    private WebView webView;
    private FrameLayout contentLayout;

    /**
     * The url is stored under the same "url" key that loadContent later reads, so the two keys
     * must stay in step.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_sdk_activity);
        // Views must be bound before loadContent, since it dereferences webView and the title
        // callback writes to titleView.
        bindViews();
        loadContent();
    }

    private void bindViews() {
        // Only the back view uses this activity as its click listener, which is why onClick
        // finishes without checking which view was tapped.
        findViewById(R.id.back).setOnClickListener(this);

        titleView = findViewById(R.id.title);

        contentLayout = findViewById(R.id.content);

        webView = findViewById(R.id.webView);
    }


    private void loadContent() {
        // Settings and the chrome client are applied before loading, so the first page already
        // runs with them and reports its title.
        configureWebView(webView);
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setGeolocationEnabled(true);
        //设置支持 javaScript UI事件
        webSettings.setJavaScriptEnabled(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 设置图片在webview里自动打开
        webSettings.setBlockNetworkImage(false);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置应用程序缓存是否可用
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        // File-URL access from pages is turned off only on API levels that have these setters; the
        // blocks below likewise guard each call by the level it needs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Forwards each page title to the title bar; titleView is already set because bindViews
        // runs first.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
