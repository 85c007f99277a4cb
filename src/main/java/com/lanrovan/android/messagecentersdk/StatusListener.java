package com.lanrovan.android.messagecentersdk;

/**
 * Told by a message list whether it can be cleared: only the system list, while it has messages.
 */
public interface StatusListener {

    void onStatusChanged(boolean clearable);
}
