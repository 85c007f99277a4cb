package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location client (com.baidu.location, served by no registry; the location
 * engine is not rebuilt). Each start reports one fix to the registered listeners on the main
 * thread, as the SDK does: the fix last given to {@link #setLocation}, or, while none is set, a
 * "no fix" of type {@link BDLocation#TypeCriteriaException}. A stop before that report drops it.
 */
public class LocationClient {
    private static volatile BDLocation location;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    /** The fix every client reports from now on (null: no fix again); the device's place. */
    public static void setLocation(BDLocation fix) {
        location = fix;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = location != null ? location : new BDLocation();
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
