package com.lanrovan.android.configsdk.schedule;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.android.configsdk.ConfigSDKActivityLifecycleCallback;
import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Fetches the config of a {@link ScheduleConfig} (GET its URL with the app's platform and version)
 * and hands each answer to the config's callback.
 */
public class Task {

    private ScheduleConfig config;

    /** Elapsed time of the last fetch, 0 before the first. */
    private long lastRun;

    private boolean foregroundHooked;

    public Task(ScheduleConfig config) {
        this.config = config;
    }

    public void update(ScheduleConfig config) {
        this.config = config;
    }

    /** Fetches now and, for a foreground task, each time the app comes back to the foreground. */
    public void start() {
        if (config.option == ScheduleConfig.Option.FOREGROUND && !foregroundHooked) {
            foregroundHooked = true;
            Application application = (Application) ScheduleConfigSDK.getContext().getApplicationContext();
            application.registerActivityLifecycleCallbacks(new ConfigSDKActivityLifecycleCallback(new Action0() {
                @Override
                public void call() {
                    run();
                }
            }));
        }
        run();
    }

    private void run() {
        long now = SystemClock.elapsedRealtime();
        if (lastRun != 0 && now - lastRun < config.interval * 1000) {
            return;
        }
        lastRun = now;
        final Action1<String> callback = config.callback;
        fetch().subscribe(new Action1<String>() {
            @Override
            public void call(String response) {
                if (callback != null) {
                    callback.call(response);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // the next start or foreground fetches again
            }
        });
    }

    /** One fetch of the config; the answer's body is emitted on the main thread. */
    public Observable<String> fetch() {
        final String url = Uri.parse(config.url).buildUpon()
                .appendQueryParameter("platform", String.valueOf(SDKManager.getInstance().getPlatform()))
                .appendQueryParameter("appVersion", SDKManager.getInstance().getAppVersion())
                .build().toString();
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                VolleyTools.getDefaultRequestQueue().add(new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        subscriber.onError(error);
                    }
                }));
            }
        });
    }
}
