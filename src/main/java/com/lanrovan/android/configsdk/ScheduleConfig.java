package com.lanrovan.android.configsdk;

import rx.functions.Action1;

/**
 * A scheduled config fetch: the URL {@link #c} is fetched when the task starts and again each time
 * the app comes to the foreground ({@link Option#FOREGROUND}), at most once every {@link #b}
 * seconds; each answer goes to the callback.
 */
public class ScheduleConfig {

    public enum Option {
        FOREGROUND
    }

    /** The key the task is kept under; scheduling the same key again updates that task. */
    public String key;

    /** When the task runs. */
    public Option a = Option.FOREGROUND;

    /** The least number of seconds between two fetches. */
    public long b;

    /** The URL fetched. */
    public String c;

    /** Gets each fetched answer; may be null. */
    public Action1<String> callback;
}
