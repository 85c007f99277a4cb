package com.lanrovan.lib.djMonitor;

import com.lanrovan.lib.djMonitor.constants.EnvEnum;

/**
 * Whether the monitor reports, and to which environment (production unless set).
 */
public class DJMonitorManager {
    private static final DJMonitorManager INSTANCE = new DJMonitorManager();

    private volatile boolean started;
    private volatile EnvEnum env;

    public static DJMonitorManager getInstance() {
        return INSTANCE;
    }

    /** Starts reporting. */
    public void start() {
        started = true;
    }

    /** Reports go to this environment. */
    public void setEnv(EnvEnum env) {
        this.env = env;
    }

    boolean isStarted() {
        return started;
    }

    EnvEnum getEnv() {
        return env;
    }
}
