/*
 * Handles a pigeon request carrying a colour string by setting the activity's status bar colour on
 * the main thread. It then resolves the promise with true, or rejects it with the error message.
 * Parsing and setting both run inside the main-thread callback, so any failure there, such as an
 * unparsable colour, reaches the promise. Below API 21 nothing changes, but the promise still
 * resolves.
 */
package com.lanrovan.android.rn.bridge.ui.piegon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * description: 修改状态栏背景颜色
 */
public class StatusColorPigeonListening implements PigeonListening<String> {

    @Override
    public void run(final Activity activity, final String color, final PigeonPromise pigeonPromise) {
        // An empty observable completes at once, and observeOn moves that completion onto the main
        // thread, where doOnCompleted runs.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        try {
                            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB";
                            // anything else throws IllegalArgumentException and ends in the reject
                            // branch.
                            setStatusBarColor(activity, Color.parseColor(color));
                            pigeonPromise.resolve(true);
                        } catch (Throwable e) {
                            pigeonPromise.reject(e.getMessage());
                        }
                    }
                })
                .subscribe();
    }

    private void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour only takes effect while the window draws system bar
            // backgrounds.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
