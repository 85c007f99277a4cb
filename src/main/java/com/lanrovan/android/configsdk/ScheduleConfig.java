package com.lanrovan.android.configsdk;

import rx.functions.Action1;

/**
 * A scheduled config fetch: the URL {@link #url} is fetched when the task starts and again each time
 * the app comes to the foreground ({@link Option#FOREGROUND}), at most once every {@link #interval}
 * seconds; each answer goes to the callback.
 */
public class ScheduleConfig {

    public enum Option {
        FOREGROUND
    }

    /** The key the task is kept under; scheduling the same key again updates that task. */
    public String key;

    /** When the task runs. */
    public Option option = Option.FOREGROUND;

    /** The least number of seconds between two fetches. */
    public long interval;

    /** The URL fetched. */
    public String url;

    /** Gets each fetched answer; may be null. */
    public Action1<String> callback;
}
