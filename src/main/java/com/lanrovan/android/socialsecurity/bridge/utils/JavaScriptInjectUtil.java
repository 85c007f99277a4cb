/*
 * Runs JavaScript in a web view through a javascript: URL, and uses that to add a CSS string to
 * the page as a style element.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import com.android.wacai.webview.IWacWebView;

public class JavaScriptInjectUtil {
    public static void loadJavaScript(IWacWebView webView, String javaScriptCode) {
        webView.loadUrl("javascript:" + javaScriptCode, null);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void injectCss(IWacWebView webView, String css) {
        //这段js函数的功能就是，创建一个style元素，并将其插入到head中。
        StringBuffer javascriptInject = new StringBuffer();
        javascriptInject.append("(function() {")
                .append("var parent = document.getElementsByTagName('head').item(0);")
                .append("var style = document.createElement('style');")
                .append("style.type = 'text/css';")
                .append("style.innerHTML = decodeURIComponent(escape(window.atob('" + Base64.encodeToString(css.getBytes(),
                        Base64.NO_WRAP)
                        + "')));")
                .append("parent.appendChild(style);")
                .append("})()");
        loadJavaScript(webView, javascriptInject.toString());
    }

}
