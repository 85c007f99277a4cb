package com.lanrovan.sdk.billbase.progress;

/**
 * The pause bookkeeping of one import task, in milliseconds: when the running pause began, when
 * it ended, and how long all ended pauses took.
 */
public class BLProgressAllTime {

    public long pauseStart;
    public long resumeTime;
    public long pausedDuration;
}
