package com.lanrovan.android.trinityconfig;

import android.app.Application;

import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Keeps the Trinity config tasks fresh: once {@link #init()} has run, every return of the app to the
 * foreground fetches all tasks executed so far again.
 */
public class TrinityConfig {

    public enum EnvType {
        production
    }

    private static final TrinityConfig instance = new TrinityConfig();

    private EnvType envType = EnvType.production;

    private Application application;

    public static TrinityConfig getInstance() {
        return instance;
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
    }

    /** Hooks the foreground refresh into the application; later calls for it do nothing. */
    public synchronized void init() {
        Application current = SDKManager.getInstance().getContext();
        if (current == application) {
            return;
        }
        application = current;
        application.registerActivityLifecycleCallbacks(new TrinityActivityLifecycleCallback());
    }

    public void onForeground() {
        TrinityManage.getInstance().getGroupTask().executeAll(null);
    }
}
