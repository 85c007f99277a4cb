/*
 * Gets a one-shot Baidu location fix for an activity and reports it as LocationData through a
 * callback. requestLocation picks the timeout and hands off to the shared singleton, which asks
 * for fine-location permission, then starts a countdown and the location service together.
 * Whichever finishes first, the listener or the timer, cancels the timer, delivers one result and
 * stops the service; a denied permission delivers an empty result at once. The callback, activity
 * reference and timeout live on the singleton, so a new request replaces those of one still
 * running.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.Manifest;
import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lanrovan.android.socialsecurity.bridge.data.LocationData;
import com.lanrovan.android.obsaro.BDLocationSDKManager;
import com.lanrovan.android.obsaro.LocationService;
import com.lanrovan.lib.common.assist.Log;
import com.soltabex.permission.PermissionUtil;
import com.soltabex.permission.callback.IPermissionPromise;
import com.soltabex.permission.model.Reject;
import com.soltabex.permission.model.SimplePermissionInfo;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class BDLocationUtil {
    private static BDLocationUtil instance;
    private LocationService locationService;
    private LocationManagerCallback locationCallback;
    private CountDownTimer timeoutTimer;
    private WeakReference<Activity> activityRef;
    /**
     * Set by buildLocationData whenever a result is handed out; the timer's onFinish reads and
     * clears it so that a delivered result is not followed by a timeout result.
     */
    private boolean hasLocation = false;
    private int timeout=0;

    private BDLocationUtil() {
        BDLocationSDKManager.getInstance().init();
    }

    public interface LocationManagerCallback {
        void onGetLocation(LocationData data);
    }

    public static void requestLocation(final Activity activity
            , LocationData params, LocationManagerCallback callback) {
        if (activity == null) {
            return;
        }
        Log.e("location", "开始定位");
        // Default of 2000 ms; missing params or a params.timeout of 0 keep it, and any non-zero
        // value replaces it.
        int timeoutMs = 2000;
        if (params != null && params.timeout != 0) {
            timeoutMs = params.timeout;
        }

        WeakReference<Activity> reference = new WeakReference<Activity>(activity);
        BDLocationUtil.getInstance().startLocating(reference, timeoutMs, callback);
    }

    public boolean isActivityFinished() {
        // True when no activity was given, it has been collected, or it is finishing; the listener
        // and the timer check this and then stop without calling the callback.
        return activityRef == null || activityRef.get() == null || activityRef.get().isFinishing();
    }

    /**
     * Lazily creates the single instance on first call, so its constructor initializes the
     * location SDK manager only that once.
     */
    public static BDLocationUtil getInstance() {
        if (instance == null) {
            instance = new BDLocationUtil();

        }
        return instance;
    }

    /**
     * The fields are assigned before the finished check, so even an early return replaces the
     * previous request's callback and timeout.
     */
    public void startLocating(WeakReference<Activity> activity, int timeout, final LocationManagerCallback callback) {
        this.locationCallback = callback;
        activityRef = activity;
        this.timeout = timeout;
        if (isActivityFinished()) {
            return;
        }
        Activity currentActivity = activityRef.get();

        SimplePermissionInfo info = new SimplePermissionInfo("shebao", "0", "社保掌上通需要获取您的位置信息权限，以帮助您定位到所在城市，提供对应城市的社保查询服务。", "系统位置信息权限未开启，无法成功为您定位，去开启吧。", true, 0, Manifest.permission.ACCESS_FINE_LOCATION);
        // The cast requires a FragmentActivity. A denial answers with buildLocationData(null), an
        // empty LocationData.
        PermissionUtil.INSTANCE.requestPermission((FragmentActivity) currentActivity, info, new IPermissionPromise() {

            @Override
            public void onGranted() {
                startLocationService();
            }

            @Override
            public void onRejected(@NotNull Reject reject) {
                if (callback != null) {
                    callback.onGetLocation(buildLocationData(null));
                }

            }

        });
    }


    private void startLocationService() {
        // Reset first so that a flag left over from an earlier request cannot make this request's
        // timer skip its timeout callback.
        hasLocation = false;
        // The timer is built fresh here, so startTimer finds it non-null and starts it before the
        // listener is registered.
        createTimeoutTimer(this.timeout);
        startTimer();
        locationService = BDLocationSDKManager.getInstance().getLocationService();
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultLocationOption());
        locationService.start();
    }

    private void stopLocationService() {
        // There is nothing to stop until startLocationService has obtained the service.
        if (locationService == null) {
            return;
        }
        locationService.unregisterListener(locationListener);
        locationService.stop();
    }

    /**
     * Cancels the timeout first so onFinish cannot also fire. It then either stops quietly for a
     * finished activity or delivers buildLocationData(l) once and stops the service.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation l) {
            cancelTimer();
            if (isActivityFinished()) {
                stopLocationService();
                return;
            }
            // A null result or loc type 167 sets the flag, but both branches pass the result to
            // the callback in the same way, and buildLocationData turns a null into empty data.
            boolean serverFailureFlag = l == null || l.getLocType() == 167;

            if (serverFailureFlag) {
                if (locationCallback != null) {
                    locationCallback.onGetLocation(buildLocationData(l));
                }
            } else {
                if (locationCallback != null) {
                    locationCallback.onGetLocation(buildLocationData(l));
                }
            }
            stopLocationService();
        }
    };

    /**
     * Marks a result as delivered even for null input. Coordinates are copied only when a city is
     * present: a fix at latitude 30.5, longitude 114.3 with no city returns an empty LocationData.
     */
    private LocationData buildLocationData(BDLocation l) {
        LocationData data = new LocationData();
        hasLocation = true;
        if (l == null) {
            return data;
        }
        double lat = l.getLatitude();
        double lng = l.getLongitude();
        String city = l.getCity();
        if (city == null) {
            return data;
        } else {
            data.city = city;
            data.lat = lat;
            data.lng = lng;
            return data;
        }
    }

    private void createTimeoutTimer(int timeoutMs) {
        // Ticks every 1000 ms but only onFinish acts, so a 2000 ms timeout fires once after about
        // two seconds.
        timeoutTimer = new CountDownTimer(timeoutMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancelTimer();
                if (isActivityFinished()) {
                    stopLocationService();
                    return;
                }
                // A result already went out, so the timeout callback is skipped and the flag is
                // cleared for the next request.
                if (hasLocation) {
                    hasLocation = false;
                    return;
                }
                // An empty LocationData tells the caller that no fix arrived in time.
                if (locationCallback != null) {
                    locationCallback.onGetLocation(buildLocationData(null));
                }
                stopLocationService();
            }
        };
    }

    public void startTimer() {
        if (timeoutTimer == null) {
            createTimeoutTimer(this.timeout);
            return;
        }
        timeoutTimer.start();
        Log.debug("BDLocationUtil", "开始倒计时");
    }

    public void cancelTimer() {
        if (timeoutTimer == null) {
            return;
        }
        timeoutTimer.cancel();
        // Nulling the field makes a second cancel a no-op, whether it comes from the listener or
        // from onFinish.
        timeoutTimer = null;
        Log.debug("BDLocationUtil", "取消倒计时");
    }


}
