package com.lanrovan.android.messagecentersdk.utils;

import com.activeandroid.ActiveAndroid;
import com.lanrovan.android.messagecentersdk.remote.McRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The message center's shared state: its message server, its database of messages and the values
 * its pages keep by number.
 */
public class MessageGlobal {

    private static final MessageGlobal instance = new MessageGlobal();

    private static final McRemoteClient remote = new McRemoteClient();

    private final Map<Integer, Long> values = new HashMap<>();

    public static MessageGlobal getInstance() {
        return instance;
    }

    public static McRemoteClient getRemote() {
        return remote;
    }

    /** Opens the database the messages are kept in. */
    public static void ensureInitialized() {
        ActiveAndroid.initialize(SDKManager.getInstance().getContext());
    }

    /** Before the lists are loaded again. */
    public static void onRefresh() {
        ensureInitialized();
    }

    public synchronized void put(int key, long value) {
        values.put(key, value);
    }
}
