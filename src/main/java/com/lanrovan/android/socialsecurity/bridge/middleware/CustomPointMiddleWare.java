/*
 * Watches each URL the web view is about to load and never stops the load. When the URL's query
 * has a non-empty social_security_add_point value, that value is logged and sent to Skyline as
 * ss_url_id in a click_social_security_add_point event.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.lib.common.assist.Log;

import org.json.JSONObject;

/**
 * 自定义点击事件的中间件
 */
public class CustomPointMiddleWare extends SimpleUrlLoadMiddleware{
    private static final String TAG = "CustomPointMiddleWare";

    /**
     * Example: a URL ending in "?social_security_add_point=42" tracks ss_url_id "42".
     */
    private static final String KEY_ADD_POINT = "social_security_add_point";
    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {

        try {
            Uri uri = Uri.parse(s);
            String urlId = uri.getQueryParameter(KEY_ADD_POINT);
            if(!StrUtils.isEmpty(urlId)){
                Log.info(TAG, urlId);
                JSONObject params = new JSONObject();
                params.put("ss_url_id", urlId);
                Skyline.track("click_social_security_add_point", params);
            }
        } catch (Exception e) {
        }
        // Parse and JSON errors are swallowed, so tracking has no effect on navigation. false
        // always lets the URL load.
        return false;
    }
}
