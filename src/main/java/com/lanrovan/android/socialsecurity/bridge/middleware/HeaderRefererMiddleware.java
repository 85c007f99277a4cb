/*
 * Keeps the URL of each finished page. When a later URL on the HeaderRefererWhiteListManager list
 * is about to load, this class loads it itself, sending the kept URL as the referer header. URLs
 * not on the list load normally.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.socialsecurity.bridge.HeaderRefererWhiteListManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 为网页添加来源页面
 */
public class HeaderRefererMiddleware extends SimpleUrlLoadMiddleware implements IOnWebViewPageFinish {

    /**
     * URL of the last finished page. It is null until the first page finishes, and then
     * buildHeaders sends no referer.
     */
    private String referer;

    // 创建请求头
    private Map<String, String> buildHeaders() {

       Map<String, String> headerMaps = new HashMap<String, String>();
        if(!StringUtils.isEmpty(referer)){
            headerMaps.put("referer", referer);
        }
        return headerMaps;
    }

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {
        try {

            if(HeaderRefererWhiteListManager.getInstance().isInWhiteList(s)){
                wacWebViewContext.getWebView().simpleLoadUrl(s, buildHeaders());
                // true marks the URL as handled, because simpleLoadUrl has already started the
                // load with the header.
                return true;
            }

        } catch (Exception e) {
        }
        // Any error from the whitelist lookup or from the load falls back to normal loading.
        return false;
    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {
        referer = wacWebViewContext.getWebView().getCurrentUrl();
        next.next();
    }

}
