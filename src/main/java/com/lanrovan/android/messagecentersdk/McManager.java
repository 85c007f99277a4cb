package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * What the message center keeps per user: when each message type was last read, and under which
 * key its list is cached.
 */
public class McManager {

    private static final McManager instance = new McManager();

    public static McManager getInstance() {
        return instance;
    }

    private static long userId() {
        return SDKManager.getInstance().getHostInfoExtractor().getUserId();
    }

    public static String getCacheKey(String type) {
        return "MsgListResult_" + type + "_" + userId();
    }

    private SharedPreferences preferences() {
        return SDKManager.getInstance().getContext().getSharedPreferences("message_center", Context.MODE_PRIVATE);
    }

    /** The creation time of the newest message of the type seen; 0 when none was. */
    public long getLastReadTime(String type) {
        return preferences().getLong("last_read_" + type + "_" + userId(), 0);
    }

    public void saveLastReadTime(long time, String type) {
        preferences().edit().putLong("last_read_" + type + "_" + userId(), time).apply();
    }

    /** Forgets the read times (the user logged out). */
    public void reset() {
        preferences().edit().clear().apply();
    }
}
