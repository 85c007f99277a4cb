package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * A new reply was posted to the thread tid.
 */
public abstract class BBSThreadNewReplyBroadcastReceiver extends BBSBaseBroadcastReceiver {

    private static final String ACTION = "com.lanrovan.android.bbs.ACTION_THREAD_NEW_REPLY";

    public static void sendNewReplyBroadcast(Context context, String tid) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION).putExtra("tid", tid));
    }

    @Override
    IntentFilter createIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onNewReply(context, intent.getStringExtra("tid"));
    }

    public abstract void onNewReply(Context context, String tid);
}
