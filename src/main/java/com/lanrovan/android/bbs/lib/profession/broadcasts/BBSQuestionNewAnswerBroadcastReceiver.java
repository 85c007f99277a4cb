package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * A new answer was posted to the question tid.
 */
public abstract class BBSQuestionNewAnswerBroadcastReceiver extends BBSBaseBroadcastReceiver {

    private static final String ACTION = "com.lanrovan.android.bbs.ACTION_QUESTION_NEW_ANSWER";

    public static void sendBroadcast(Context context, String tid) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION).putExtra("tid", tid));
    }

    @Override
    IntentFilter createIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onNewAnswer(context, intent.getStringExtra("tid"));
    }

    public abstract void onNewAnswer(Context context, String tid);
}
