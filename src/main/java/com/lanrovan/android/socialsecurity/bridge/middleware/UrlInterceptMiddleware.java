/*
 * Returns true from interceptUrl for URLs whose scheme is on a fixed list of app schemes, and does
 * nothing else with them. All other URLs load normally, including those with no scheme and those
 * that fail to parse. The list is built on first use and kept for the life of the instance.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class UrlInterceptMiddleware extends SimpleUrlLoadMiddleware {
    private List<String> schemes;

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String s) {
        try {
            Uri uri = Uri.parse(s);
            String scheme = uri.getScheme();
            //scheme 为空，不进行拦截
            if (StrUtils.isEmpty(scheme)) {
                return false;
            }
            List<String> schemes = getSchemes();
            for (String str : schemes) {
                // The match is exact and case-sensitive: "weixin" matches, but "WEIXIN" does not.
                if (str.equals(scheme)) {
                    return true;
                }
            }
        }catch (Exception e){
            // The trace is printed, and the method then falls through to false, so the URL loads
            // normally.
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Built on the first call and reused afterwards, so the list is allocated once per instance.
     */
    private List<String> getSchemes() {
        if(schemes == null){
            schemes = new ArrayList<String>();
            schemes.add("taobao");
            schemes.add("tmall");
            schemes.add("weixin");
            schemes.add("alipay");
            schemes.add("alipays");
            schemes.add("alipayqr");
            schemes.add("tbopen");
        }
        return schemes;
    }
}
