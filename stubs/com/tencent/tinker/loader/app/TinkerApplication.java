package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;

/**
 * Stand-in for Tinker's TinkerApplication (the hot-patch loader is not served). It creates the
 * ApplicationLike named in its constructor when the base context is attached and hands it the
 * application's life calls. No patch is loaded: the loader class is not run and the result intent
 * is empty.
 */
public abstract class TinkerApplication extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private ApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long elapsed = SystemClock.elapsedRealtime();
        long millis = System.currentTimeMillis();
        try {
            applicationLike = (ApplicationLike) Class.forName(delegateClassName, false, getClassLoader())
                .getConstructor(Application.class, int.class, boolean.class, long.class, long.class, Intent.class)
                .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, elapsed, millis, new Intent());
        } catch (Exception e) {
            throw new IllegalStateException("createDelegate failed: " + delegateClassName, e);
        }
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return applicationLike != null ? applicationLike.getResources(resources) : resources;
    }
}
