package com.lanrovan.android.rn.bridge;

import com.lanrovan.android.rn.bridge.monitor.AppLifecycleMonitor;

/**
 * Makes the action that runs a bundle reload when the reload policy allows it.
 */
public class BundleReloadActionFactory {

    public static Action create(BundleReloadPolicy policy) {
        if (policy == BundleReloadPolicy.BACKGROUND) {
            return new Action() {
                @Override
                public void call(final Runnable reload) {
                    AppLifecycleMonitor.getInstance().addListener(new AppLifecycleMonitor.IAppLifecycleListener() {
                        @Override
                        public void onForeground() {
                        }

                        @Override
                        public void onBackground() {
                            AppLifecycleMonitor.getInstance().removeListener(this);
                            reload.run();
                        }

                        @Override
                        public void onExit() {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }
            };
        }
        return new Action() {
            @Override
            public void call(Runnable reload) {
                reload.run();
            }
        };
    }

    public abstract static class Action implements Runnable {

        /**
         * Runs the reload under the policy.
         */
        public abstract void call(Runnable reload);

        /**
         * Reloads the bundle of RNBundleManager under the policy.
         */
        @Override
        public void run() {
            call(new Runnable() {
                @Override
                public void run() {
                    RNBundleManager.reloadBundle();
                }
            });
        }
    }
}
