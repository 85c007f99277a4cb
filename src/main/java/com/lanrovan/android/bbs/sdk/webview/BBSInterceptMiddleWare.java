package com.lanrovan.android.bbs.sdk.webview;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;

/**
 * The community's question and answer links open the native question and answer pages instead of
 * their web pages.
 */
public class BBSInterceptMiddleWare extends SimpleUrlLoadMiddleware {

    @Override
    public boolean interceptUrl(WacWebViewContext context, String url) {
        if (!BBSUrlUtils.isCommunityPostUrl(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String tid = uri.getQueryParameter("tid");
        if (path == null || TextUtils.isEmpty(tid)) {
            return false;
        }
        if (path.endsWith("/jinnang/question")) {
            BBSTipsLaunchUtils.launchQuestion(context.getHost().getAndroidContext(), tid);
            return true;
        }
        String pid = uri.getQueryParameter("pid");
        if (path.endsWith("/jinnang/answer") && !TextUtils.isEmpty(pid)) {
            BBSTipsLaunchUtils.launchAnswer(context.getHost().getAndroidContext(), tid, pid);
            return true;
        }
        return false;
    }
}
