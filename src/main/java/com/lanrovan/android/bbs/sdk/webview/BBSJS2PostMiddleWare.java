package com.lanrovan.android.bbs.sdk.webview;

import android.app.Activity;
import android.content.Intent;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.nano.tips.post.answer.NewAnswerPresenter;
import com.lanrovan.android.bbs.nano.tips.post.question.NewQuestionPresenter;
import com.lanrovan.android.bbs.sdk.post.NewPostPresenter;
import com.lanrovan.android.bbs.sdk.post.reply.ReplyPresenter;

/**
 * A community page's bbsJS2Post call opens the native editor: type "reply" (to thread tid, or to
 * its reply replyId by replyName), "answer" (to question tid), "question", or else a new thread
 * (in group tagIds). A user who is not logged in is sent to log in instead.
 */
public class BBSJS2PostMiddleWare extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "bbsJS2Post";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return (context, param, callback) -> {
            Activity activity = context.getHost().getAndroidContext();
            if (!BBSLoginStateUtils.isLogin()) {
                BBSLibNeutronLaunchUtils.launchLogin(activity, null);
                callback.callback("");
                return;
            }
            Intent intent;
            switch (param.optString("type")) {
                case "reply":
                    intent = ReplyPresenter.getIntent(activity, param.optString("tid", null),
                            param.optString("replyId", null), param.optString("replyName", null));
                    break;
                case "answer":
                    intent = NewAnswerPresenter.getIntent(activity, param.optString("tid", null));
                    break;
                case "question":
                    intent = NewQuestionPresenter.getIntent(activity);
                    break;
                default:
                    intent = NewPostPresenter.getIntent(activity, param.optString("tagIds", null));
                    break;
            }
            activity.startActivity(intent);
            callback.callback("");
        };
    }

    @Override
    public boolean allowDestroyCallback() {
        return true;
    }
}
