/*
 * Adapts the SDK host lifecycle so that every callback runs on the main thread.
 * getHostLifecycleCallback returns an anonymous HostLifecycleCallback that posts each event to a
 * Handler on the main Looper. The posted work then forwards to this object's own onStart,
 * onPostStart, onUserLogon or onUserLogout; these do nothing here, and subclasses can override
 * them. Because events are posted, each wrapper call returns before the work runs, and events
 * posted through one handler run in posting order.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 将宿主生命周期回调切换到主线程执行
 */
public class BBSBaseHostLifecycleCallback implements HostLifecycleCallback, SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Each call creates a new wrapper with its own Handler.
        return new HostLifecycleCallback() {
            private Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public void onStart(final Application context, final HostInfoExtractor information, final HostInfoUpdater updater) {
                // The parameters are final so the lambda can capture them.
                mainHandler.post(() -> dispatchStart(context, information, updater));
            }

            private void dispatchStart(Application info, HostInfoExtractor extractor,
                                       HostInfoUpdater updater) {
                BBSBaseHostLifecycleCallback.this.onStart(info, extractor, updater);
            }

            @Override
            public void onPostStart(final Application context) {
                mainHandler.post(() -> dispatchPostStart(context));
            }

            private void dispatchPostStart(Application context) {
                BBSBaseHostLifecycleCallback.this.onPostStart(context);
            }

            @Override
            public void onUserLogon() {
                mainHandler.post(BBSBaseHostLifecycleCallback.this::onUserLogon);
            }

            @Override
            public void onUserLogout() {
                mainHandler.post(BBSBaseHostLifecycleCallback.this::onUserLogout);
            }
        };
    }

    /**
     * Empty default; when reached through the wrapper it runs on the main thread.
     */
    @Override
    public void onStart(Application context, HostInfoExtractor information, HostInfoUpdater updater) {

    }

    @Override
    public void onPostStart(Application context) {

    }

    @Override
    public void onUserLogon() {

    }

    @Override
    public void onUserLogout() {

    }
}
