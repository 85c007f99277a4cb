/*
 * Connects a forum detail web page to a native bottom bar of like and reply controls. The
 * constructor registers named JavaScript handlers whose messages update the like icon, the reply
 * count, clickability and the reply lock. onPageFinished reads the loaded URL, records the page
 * type and id, and then has the bar shown or hidden. Bar taps come back through the presenter
 * methods, which check login, track events, and then launch login, open the reply screen or toggle
 * the like and message the page. All state lives in the context's data store under string keys.
 * The bar implementation reads the same keys as literal strings, so renaming a key here means
 * changing it there too.
 */
package com.lanrovan.android.bbs.sdk.webview.detail;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.point.PointSDK;
import com.google.gson.JsonObject;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.nano.reward.RewardDialog;
import com.lanrovan.android.bbs.sdk.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.webview.detail.widget.BBSDetailDetailBottomBarImpl;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSThreadDetailMiddleWare implements IOnWebViewPageFinish, BBSDetailPresenter {

    /**
     * Data-store key for whether bottom-bar taps are acted on. When it is absent the value is
     * true, so taps work until the page reports its share panel.
     */
    private final static String KEY_CLICKABLE = "KEY_CLICKABLE";
    /**
     * Key for the reply lock. When it is absent, replies are allowed.
     */
    private final static String KEY_FORBIDDEN_REPLY = "KEY_FORBIDDEN_REPLY";

    /**
     * Holds the current like state. The bar's setLikeIcon writes it, and it is read before
     * toggling and when messaging the page.
     */
    private final static String DETAIL_LIKE_KEY = "DETAIL_LIKE_KEY";
    private final static String DETAIL_ID_KEY = "DETAIL_ID_KEY";
    private final static String DETAIL_TYPE_KEY = "DETAIL_TYPE_KEY";
    private final static String DETAIL_IS_NOREPLY_KEY = "DETAIL_IS_NOREPLY_KEY";

    /**
     * Only these two type values make the bar show. Any other value, including the blank value
     * written for other pages, hides it.
     */
    private final static String DETAIL_TYPE_THREAD = "DETAIL_TYPE_THREAD";
    private final static String DETAIL_TYPE_WEIBO = "DETAIL_TYPE_WEIBO";


    private BBSDetailBottomBar detailBottomBar;

    /**
     * Creates the bar with this object as its presenter, then registers five handler names that
     * the page sends to reach the matching methods below.
     */
    public BBSThreadDetailMiddleWare() {
        this.detailBottomBar = new BBSDetailDetailBottomBarImpl(this);
        JsCallerHandlerManager.register("bbsDetailLikeClicked", (context, param, jsCallbackFu) -> {
            onLikeClickedMessage(context, param, jsCallbackFu);
        });
        JsCallerHandlerManager.register("allReplyCount", (context, param, jsCallbackFu) -> {
            onAllReplyCountMessage(context, param, jsCallbackFu);
        });
        JsCallerHandlerManager.register("hasShowShareModel", (context, param, jsCallbackFu) -> {
            onShareModelShownMessage(context, param, jsCallbackFu);
        });
        JsCallerHandlerManager.register("canReplyNow", (context, param, jsCallbackFu) -> {
            onCanReplyNowMessage(context, param, jsCallbackFu);
        });
        JsCallerHandlerManager.register("bbsReward", (context, param, jsCallbackFu) -> {
            handleRewardMessage(context, param, jsCallbackFu);
        });
    }

    /**
     * Applies the page's isLike flag to the icon, then acknowledges with an empty reply.
     */
    private void onLikeClickedMessage(WacWebViewContext context, JSONObject param, JsResponseCallback jsCallbackFu) {
        updateLikeState(context, param);
        jsCallbackFu.callback("");
    }

    private void onAllReplyCountMessage(WacWebViewContext context, JSONObject param, JsResponseCallback jsCallbackFu) {
        // A missing count becomes 0, which the bar shows as the no-replies prompt.
        int count = param.optInt("allReplyCount", 0);
        detailBottomBar.setReplyCount(context, count);
        jsCallbackFu.callback("");
    }


    private void onShareModelShownMessage(WacWebViewContext context, JSONObject param, JsResponseCallback jsCallbackFu) {
        // Taps are disabled while the page reports its share panel shown. For example,
        // hasShowShareModel true stores clickable false, and a missing flag stores true again.
        setClickable(context, !param.optBoolean("hasShowShareModel", false));
        jsCallbackFu.callback("");
    }

    private void onCanReplyNowMessage(WacWebViewContext context, JSONObject param, JsResponseCallback jsCallbackFu) {
        // A missing canReplyNow counts as true, so replies stay allowed.
        setReplyForbidden(context, !param.optBoolean("canReplyNow", true));
        jsCallbackFu.callback("");
    }

    /**
     * When not logged in, this opens login and returns without replying to the page. When logged
     * in, it tracks by type, opens the reward dialog and replies only after a successful reward.
     */
    private static void handleRewardMessage(WacWebViewContext context, JSONObject param, JsResponseCallback jsCallbackFu) {
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(context.getHost().getAndroidContext(), (INeutronCallBack) null);
            return;
        }
        int type = param.optInt("type");
        // Only type 2 tracks the answer event. Any other value, including 0 from a missing type,
        // tracks the article event, and the same type is passed to the dialog.
        if (2 == type) {
            PointSDK.trackEvent("answer_copper_reward");
        } else {
            PointSDK.trackEvent("article_copper_reward");
        }

        RewardDialog rewardDialog = RewardDialog.showReward(context.getHost().getAndroidContext(), type, param.optString("tid"), param.optString("uid"), null);
        //软键盘Adjust Pan
        rewardDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The success reply is sent only from this listener.
        rewardDialog.setOnRewardSuccessListener(() -> sendSuccessCallback(jsCallbackFu));
        rewardDialog.show();
    }

    /**
     * Replies with the JSON text {"isSuccess":true}, built with Gson.
     */
    private static void sendSuccessCallback(JsResponseCallback jsCallbackFu) {
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", true);
        jsCallbackFu.callback(result.toString());
    }

    /**
     * Reads the like state after the bar has already been switched, so the page receives the new
     * value. It then calls reportDetailView.
     */
    public void notifyLikeClick(WacWebViewContext context) {
        boolean isLiked = context.getDataStore().getBoolean(DETAIL_LIKE_KEY, false);
        JSONObject param = new JSONObject();
        try {
            param.put("action", "onLikeClick");
            param.put("isLike", isLiked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.getWebView().getJsBridge().send(param.toString());
        reportDetailView(context);
    }

    /**
     * Does nothing when isLike is absent or the bar's like view has not been inflated yet.
     */
    public void updateLikeState(WacWebViewContext context, JSONObject param) {
        ImageView likeButton = (ImageView) context.getHost().getRootView().findViewById(R.id.detail_bottom_bar_like);
        if (param.has("isLike") && likeButton != null) {
            boolean isLike = param.optBoolean("isLike", false);
            detailBottomBar.setLikeIcon(context, isLike);
        }
    }

    @Override
    public void onBottomReplyClick(WacWebViewContext context) {
        // Returns silently, before any tracking, while taps are disabled or replies are locked.
        if (!isClickable(context) || isReplyForbidden(context)) {
            return;
        }
        PointSDK.trackEvent("threaddetail_bottom_reply_button");
        // The id may be blank on pages that are neither thread nor feed pages, and tracking still
        // records it.
        String id = context.getDataStore().getString(DETAIL_ID_KEY, "");
        BBSPointUtils.trackEvent("thread_detail_bottom_reply_click", "thread_id", id);

        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(context.getHost().getAndroidContext(), (INeutronCallBack) null);
        } else {
            Activity activity = context.getHost().getAndroidContext();
            String type = context.getDataStore().getString(DETAIL_TYPE_KEY, "");
            // Both page types open the same reply screen with the id. A blank id or any other type
            // opens nothing.
            if (TextUtils.equals(type, DETAIL_TYPE_THREAD) && !TextUtils.isEmpty(id)) {
                BBSLaunchUtils.launchReply(activity, id);
            }
            if (TextUtils.equals(type, DETAIL_TYPE_WEIBO) && !TextUtils.isEmpty(id)) {
                BBSLaunchUtils.launchReply(activity, id);
            }
        }

    }

    @Override
    public void loadLikeState(WacWebViewContext context) {
        // A null or blank id, as on non-detail pages, skips the request.
        String id = (String) context.getDataStore().get(DETAIL_ID_KEY);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // On success the icon shows the fetched state, and on any error it falls back to unliked.
        // Both paths go through setLikeIcon, which also stores the state.
        BBSRemoteClient.fetchLikeState(id).subscribe(
                likeState -> applyLikeState(context, likeState),
                error -> applyLikeError(context, error));
    }

    private void applyLikeState(WacWebViewContext context, Boolean likeState) {
        detailBottomBar.setLikeIcon(context, likeState.booleanValue());
    }

    private void applyLikeError(WacWebViewContext context, Throwable e) {
        detailBottomBar.setLikeIcon(context, false);
    }

    /**
     * Calls likePost for the current id and is reached from notifyLikeClick after each like
     * toggle. A null or blank id skips it.
     */
    public void reportDetailView(WacWebViewContext context) {
        String id = (String) context.getDataStore().get(DETAIL_ID_KEY);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        BBSRemoteClient.likePost(id);
    }

    @Override
    public void onBottomLikeClick(WacWebViewContext context) {
        if (!isClickable(context)) {
            return;
        }
        PointSDK.trackEvent("threaddetail_bottom_like_button");
        String id = context.getDataStore().getString(DETAIL_ID_KEY, "");
        BBSPointUtils.trackEvent("thread_detail_bottom_like_click", "thread_id", id);
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(context.getHost().getAndroidContext(), (INeutronCallBack) null);
        } else {
            // The order matters: setLikeIcon stores the flipped value first, so notifyLikeClick
            // sends that value. For example, stored false shows liked, stores true and sends
            // isLike true. If the like view is missing, nothing is stored and the old value is
            // sent.
            boolean likeState = context.getDataStore().getBoolean(DETAIL_LIKE_KEY, false);
            detailBottomBar.setLikeIcon(context, !likeState);
            notifyLikeClick(context);
            detailBottomBar.playLikeAnimation(context);
        }
    }


    @Override
    public void onPageFinished(WacWebViewContext context, WebError webError, Stop stop, Next next) {
        // The path suffix decides the type. A path ending in thread or viewFeed with a non-blank
        // tid sets that type and stores the tid as the id; since this is a suffix test, longer
        // names ending the same way also match.
        Uri uri = BBSUrlUtils.parseUrl(context.getWebView().getCurrentUrl());
        // With no parsable URL or an empty path, the stored values stay as they were and the bar
        // is not updated.
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            if (uri.getPath().endsWith("thread") && !TextUtils.isEmpty(uri.getQueryParameter("tid"))) {
                context.getDataStore().put(DETAIL_TYPE_KEY, DETAIL_TYPE_THREAD);
                context.getDataStore().put(DETAIL_ID_KEY, uri.getQueryParameter("tid"));
                // The noreply flag is written for every thread page, so a page without the
                // parameter stores false.
                context.getDataStore().putBoolean(DETAIL_IS_NOREPLY_KEY, uri.getBooleanQueryParameter("noreply", false));
            } else if (uri.getPath().endsWith("viewFeed") && !TextUtils.isEmpty(uri.getQueryParameter("tid"))) {
                context.getDataStore().put(DETAIL_TYPE_KEY, DETAIL_TYPE_WEIBO);
                context.getDataStore().put(DETAIL_ID_KEY, uri.getQueryParameter("tid"));
            } else {
                // Any other page clears the type and id, which hides the bar and makes
                // loadLikeState and reportDetailView skip.
                context.getDataStore().put(DETAIL_TYPE_KEY, "");
                context.getDataStore().put(DETAIL_ID_KEY, "");
            }
            detailBottomBar.updateBottomBar(context);
        }
        // Passes control on to the next middleware whatever the URL was.
        next.next();

    }

    public void setClickable(WacWebViewContext context, boolean clickable) {
        context.getDataStore().putBoolean(KEY_CLICKABLE, clickable);
    }

    @Override
    public boolean isReplyForbidden(WacWebViewContext context) {
        return context.getDataStore().getBoolean(KEY_FORBIDDEN_REPLY, false);
    }

    /**
     * Only a true value rewrites the texts: the count is cleared and the closed-replies message is
     * shown. False stores the flag but leaves the texts, and setReplyCount ignores counts while
     * the flag is true.
     */
    public void setReplyForbidden(WacWebViewContext context, boolean replyForbidden) {
        context.getDataStore().putBoolean(KEY_FORBIDDEN_REPLY, replyForbidden);
        if(replyForbidden) {
            View rootView = context.getHost().getRootView();
            TextView replyCount = (TextView) rootView.findViewById(R.id.reply_count);
            TextView replyMessage = (TextView) rootView.findViewById(R.id.reply_button_message);
            replyCount.setText("");
            replyMessage.setText("该贴已关闭回复");
        }
    }

    public boolean isClickable(WacWebViewContext context) {
        return context.getDataStore().getBoolean(KEY_CLICKABLE, true);
    }

}
