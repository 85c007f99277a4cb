package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * A new comment was posted under the answer tid, replying to replyId (or to the answer itself when
 * empty), with the content as sent.
 */
public abstract class BBSAnswerNewCommentBroadcastReceiver extends BBSBaseBroadcastReceiver {

    private static final String ACTION = "com.lanrovan.android.bbs.ACTION_ANSWER_NEW_COMMENT";

    public static void sendBroadcast(Context context, String tid, String replyId, String content) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("tid", tid);
        intent.putExtra("replyId", replyId);
        intent.putExtra("content", content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    IntentFilter createIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onNewComment(context, intent.getStringExtra("tid"), intent.getStringExtra("replyId"),
                intent.getStringExtra("content"));
    }

    public abstract void onNewComment(Context context, String tid, String replyId, String content);
}
