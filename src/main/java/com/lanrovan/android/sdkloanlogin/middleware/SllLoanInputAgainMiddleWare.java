/*
 * Intercepts WebView URL loads that carry the marker parameter ccm_loan_input_again=1, strips the
 * marker, and reloads the cleaned URL with an extra inputType header of 2 after stopping the
 * original request.
 */
package com.lanrovan.android.sdkloanlogin.middleware;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;

import java.util.HashMap;
import java.util.Map;

public class SllLoanInputAgainMiddleWare implements IOnWebViewUrlLoad {

    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {

        // Other URLs return false and load normally.
        if (url.contains("ccm_loan_input_again=1")) {
            Map<String, String> additionalHttpHeader = new HashMap<>();
            additionalHttpHeader.put("inputType", "2");
            String loadFinalUrl = removeUrlParam(url, "ccm_loan_input_again=1");
            context.getWebView().loadUrl(loadFinalUrl, additionalHttpHeader);
            // 停止请求
            stop.stop();
            return true;
        }

        return false;
    }


    /**
     * 删除URL中的特定参数
     * @param url 需要处理的URL.例如：test.com/test?key=value
     * @param urlParamKey 需要删除的参数，例如：key=value
     *
     * @return 新的URL
     */
    public String removeUrlParam(String url, String urlParamKey) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.contains(urlParamKey)) {
            return url;
        }

        // Example: a.com/p?x=1&ccm_loan_input_again=1&y=2 becomes a.com/p?x=1&&y=2, and the &&
        // then collapses to give a.com/p?x=1&y=2; a.com/p?ccm_loan_input_again=1 leaves a trailing
        // ?, which is trimmed to a.com/p.
        String newUrl = url.replace(urlParamKey, "");
        if (newUrl.contains("?&")) {
            newUrl = newUrl.replace("?&", "?");
        }
        if (newUrl.contains("&&")) {
            newUrl = newUrl.replace("&&", "&");
        }
        if (newUrl.endsWith("?") || newUrl.endsWith("&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        return newUrl;
    }

}
