package com.lanrovan.android.monitorsdk.crash;

/**
 * Hears each uncaught exception first; true means it was handled and the process goes on.
 */
public interface CrashListener {

    boolean uncaughtException(Thread thread, Throwable throwable);
}
