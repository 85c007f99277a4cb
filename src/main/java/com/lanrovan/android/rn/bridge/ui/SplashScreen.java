/*
 * Shows a configured splash view in a dialog over an activity and removes it later. Both show and
 * hide move their work to the main thread by subscribing to an empty Observable observed on the
 * main scheduler, whose completion is the only signal it sends. The dialog lives in one static
 * field, so only one splash is tracked at a time, and hide always clears that field. The splash
 * configuration is consumed on first show.
 */
package com.lanrovan.android.rn.bridge.ui;

import android.app.Activity;
import android.app.Dialog;

import com.lanrovan.android.rn.bridge.R;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 需要把原生的splash 页面一样展示
 */
public class SplashScreen {

    private static Dialog mSplashDialog;

    /**
     * 展示splash页面
     *
     * @param activity
     * @param isFullScreen
     */
    public static void show(final Activity activity, final boolean isFullScreen) {
        if (activity == null) {
            return;
        }

        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // This is skipped if the activity began finishing before the main-thread
                        // callback ran. The configured splash must be non-null here, since its
                        // view is read without a check.
                        if (activity != null && !activity.isFinishing()) {
                            mSplashDialog = new Dialog(activity, isFullScreen ? R.style.RN_SplashScreen_Fullscreen :
                                    R.style.RN_SplashScreen_SplashTheme);
                            mSplashDialog.setContentView(ReactBridgeSDK.getReactConfiguration().getSplash().splashView);
                            //默认的只用一站，下次进入不再使用
                            ReactBridgeSDK.getReactConfiguration().setSplash(null);
                            mSplashDialog.setCancelable(false);
                            if (!mSplashDialog.isShowing()) {
                                mSplashDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    // Empty emits no items, so neither this nor onError is expected to run.
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public static void show(final Activity activity) {
        show(activity, false);
    }

    /**
     * 关闭splash
     */
    public static void hide() {
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        if (mSplashDialog != null && mSplashDialog.isShowing()) {
                            // Dismissal is skipped when the dialog's context is an Activity that
                            // is finishing; the field is reset either way.
                            boolean isDestroyed = false;
                            if (mSplashDialog.getContext() instanceof Activity) {
                                isDestroyed = ((Activity) mSplashDialog.getContext()).isFinishing();
                            }

                            if (!isDestroyed) {
                                mSplashDialog.dismiss();
                            }
                        }

                        mSplashDialog = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Reads the field directly, without the main-thread hop, so it reflects the state before any
     * pending show or hide has run.
     */
    public static boolean isShow() {
        return mSplashDialog != null && mSplashDialog.isShowing();
    }
}
