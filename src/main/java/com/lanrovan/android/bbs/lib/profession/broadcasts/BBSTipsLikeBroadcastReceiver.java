package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * An answer was liked or unliked somewhere; open screens showing it update their count.
 */
public abstract class BBSTipsLikeBroadcastReceiver extends BBSBaseBroadcastReceiver {

    private static final String ACTION = "com.lanrovan.android.bbs.ACTION_TIPS_LIKE";

    public static void sendBroadcast(Context context, String pid, boolean liked) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("pid", pid);
        intent.putExtra("liked", liked);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    IntentFilter createIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onLikeChanged(context, intent.getStringExtra("pid"), intent.getBooleanExtra("liked", false));
    }

    public abstract void onLikeChanged(Context context, String pid, boolean liked);
}
