package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

/**
 * Stand-in for Tinker's ApplicationLike (the hot-patch loader is not served): the app's real
 * application code, created and driven by TinkerApplication.
 */
public abstract class ApplicationLike {

    private final Application application;

    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public abstract void onCreate();

    public abstract void onBaseContextAttached(Context base);

    public abstract Resources getResources(Resources resources);
}
