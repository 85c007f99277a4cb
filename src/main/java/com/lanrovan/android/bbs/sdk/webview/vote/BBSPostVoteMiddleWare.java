/*
 * Passes vote data both ways between a web page and one static listener. When the page calls the
 * bridge named "bbsVoteInPost", its JSON is parsed into BBSVoteVo and handed to the listener, or
 * null is handed over if the vote is incomplete. When a page whose path is "/app/vote-in-post"
 * finishes loading, the listener's current vote is serialized and sent into that page under the
 * same action name. The listener is shared by every instance: setListener installs it, and
 * destroying a vote page's web view clears it.
 */
package com.lanrovan.android.bbs.sdk.webview.vote;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

//投票组件控制中间件
public class BBSPostVoteMiddleWare extends BridgeMiddleWare implements IOnWebViewDestroy, IOnWebViewPageFinish {

    /**
     * Static, so every middleware instance and every web view share one listener; while it is
     * null, neither direction does anything.
     */
    private static BBSPostVoteListener listener;

    @Override
    public JsCallHandler getJsCallHandler() {
        return BBSPostVoteMiddleWare::handleJsVote;
    }

    private static void handleJsVote(WacWebViewContext context, JSONObject o, JsResponseCallback c) {
        //页面传过来的投票数据不完整时回调null
        if (listener != null) {
            BBSVoteVo vo = new Gson().fromJson(o.toString(), BBSVoteVo.class);
            // A vote needs a non-empty voteId and at least one option, so
            // {"voteId":"","options":[{}]} or a vote with an empty options list reaches the
            // listener as null.
            if (TextUtils.isEmpty(vo.voteId) || vo.options == null || vo.options.size() == 0) {
                listener.onVoteReceived(null);
            } else {
                listener.onVoteReceived(vo);
            }
        }

    }

    @Override
    public void onPageFinished(WacWebViewContext context, WebError e, Stop stop, Next next) {
        if (isVotePage(context)) {
            pushVoteToPage(context);
        }
        // Called whether or not the page is a vote page, so later middleware still receive
        // page-finished.
        next.next();
    }

    /**
     * Does nothing if there is no listener or if it has no vote to show.
     */
    private void pushVoteToPage(WacWebViewContext context) {
        if (listener == null) {
            return;
        }
        BBSVoteVo vo = listener.getVote();
        if (vo == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject(new Gson().toJson(vo));
            JSONObject jo = new JSONObject();
            jo.put("action", "bbsVoteInPost");
            jo.put("params", params);
            // The message has the shape {"action":"bbsVoteInPost","params":{...vote fields...}},
            // matching the bridge name used for the opposite direction.
            context.getWebView().getJsBridge().send(jo.toString());
        } catch (JSONException e) {
            // If serialization fails, the error is only printed and nothing is sent to the page.
            e.printStackTrace();
        }
    }

    @Override
    public String getBridgeName() {
        return "bbsVoteInPost";
    }

    //设置事件监听,用以获取投票数据
    public static void setListener(BBSPostVoteListener listener) {
        BBSPostVoteMiddleWare.listener = listener;
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext context, Stop stop) {
        if (isVotePage(context)) {
            // The listener is cleared only when a vote page is destroyed, so closing any other web
            // view leaves it set.
            listener = null;
        }
    }

    private boolean isVotePage(WacWebViewContext context) {
        Uri uri = BBSUrlUtils.parseUri(context.getWebView().getCurrentUrl());
        // Only the URL path is compared, and it must match exactly: a query string is ignored, but
        // a trailing slash or other prefix makes the check fail.
        return !TextUtils.isEmpty(context.getWebView().getCurrentUrl()) && uri != null && TextUtils.equals(uri.getPath(), "/app/vote-in-post");
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
