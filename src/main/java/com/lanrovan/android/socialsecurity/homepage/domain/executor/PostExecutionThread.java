package com.lanrovan.android.socialsecurity.homepage.domain.executor;

import rx.Scheduler;

/**
 * A thread a use case subscribes or delivers on.
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
