package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

/**
 * Stand-in for Tinker's DefaultApplicationLike (the hot-patch loader is not served): an
 * ApplicationLike whose life calls do nothing until the app overrides them.
 */
public class DefaultApplicationLike extends ApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onBaseContextAttached(Context base) {
    }

    @Override
    public Resources getResources(Resources resources) {
        return resources;
    }
}
