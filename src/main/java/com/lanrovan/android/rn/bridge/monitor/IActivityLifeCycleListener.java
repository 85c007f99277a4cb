package com.lanrovan.android.rn.bridge.monitor;

/**
 * A listener that ReactActivityLifeCycleMonitor keeps.
 */
public interface IActivityLifeCycleListener {
}
