/*
 * Singleton that gets the device's city from the Baidu location SDK after asking for fine location
 * permission, then reports the result to a caller, to React Native and to EventBus. A request
 * comes in through locate or requestLocation, which store the callback, the activity reference and
 * the timeout. It then reaches requestPermission; a grant calls startLocation, which arms a
 * countdown and registers locationListener. A refusal or an expired countdown both go through
 * answerWithoutLocation. A fix cancels the countdown, answers the callback, then fetchLocationInfo
 * asks the server for city details, saves them through SPUtil and emits events. locationCallback,
 * isLocated, timeout and countDownTimer are shared by all these paths, so a second request
 * overwrites the first one's callback and timeout.
 */
package com.lanrovan.dijin.base.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.socialsecurity.bridge.data.LocationData;
import com.lanrovan.dijin.base.R;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.dijin.base.network.response.LocationInfoResponse;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.soltabex.permission.PermissionUtil;
import com.soltabex.permission.callback.IPermissionPromise;
import com.soltabex.permission.model.Reject;
import com.soltabex.permission.model.SimplePermissionInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class LocationManager {

    private static final String TAG = "####LocationManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    private volatile static LocationManager instance;
    private LocationService locationService;
    /**
     * Application context set by init; while it is null, startLocation returns without doing
     * anything.
     */
    private Context context;
    /**
     * Callback for the current request. A fix or answerWithoutLocation clears it after answering
     * it. Whether it is set also picks the permission text and the settings hint in
     * requestPermission.
     */
    private LocationManagerCallback locationCallback;
    /**
     * Held weakly so the singleton does not keep a finished activity in memory.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set by locationListener when a fix arrives. The countdown's onFinish reads it to skip the
     * no-location answer, and then resets it.
     */
    private boolean isLocated = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; requestLocation replaces the 2000 default with the
     * caller's value.
     */
    private int timeout = 2000;

    private LocationManager() {

    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls cheap, and the
     * second check inside the lock stops two threads from both creating an instance.
     */
    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public LocationService getLocationService() {
        return locationService;
    }

    // 初始化 locationService
    public void init(Context context) {
        // Keeps only the application context, so passing an activity here does not tie its
        // lifetime to the singleton.
        this.context = context.getApplicationContext();
        locationService = new LocationService(this.context);

        // 配置定位参数
        locationService.setLocationOption(locationService.getDefaultOption());
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // init has not run yet, so there is no context to build a LocationService from.
        if (context == null) {
            return;
        }

        if (locationService == null) { // locationService 为空时重新初始化
            init(context);
        }

        // Cleared before the new timer starts, so a flag left from an earlier fix cannot make this
        // request's timeout return early.
        isLocated = false;
        // Order matters: cancelCountDown nulls the field, so the timer must be created before
        // startCountDown, which only calls start() when a timer already exists.
        cancelCountDown();
        createCountDownTimer(timeout);
        startCountDown();

        if (locationService != null) {
            // Paired with removeLocationListener in stopLocationService, which runs after each fix
            // or no-location answer.
            locationService.addLocationListener(locationListener);
            locationService.startLocation();
        }

        Log.debug(TAG, " start location ");
    }

    /**
     * init receives the activity, but it keeps only its application context. Location itself
     * starts only from the permission grant in requestPermission.
     */
    public void locateWithActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (locationService == null) { // locationService 为空时重新初始化
            init(activity);
        }

        requestPermission(activity);
    }

    /**
     * @param locationData timeout 不为 0 时作为超时时间（毫秒）
     */
    public static void locate(Activity activity, LocationData locationData,
                              LocationManagerCallback lm) {

        if (activity == null) {
            return;
        }

        Log.e("location", "开始定位");

        // Default of 2000 ms. For example, a locationData.timeout of 5000 gives a 5000 ms
        // countdown, while a zero timeout or a null locationData keeps 2000.
        int timeout = 2 * 1000;

        if (locationData != null) {
            if (locationData.timeout != 0) {
                timeout = locationData.timeout;
            }
        }

        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        getInstance().requestLocation(activityRef, timeout, lm);
    }

    /**
     * Stores the callback, activity and timeout before any checks. If the activity is gone, or is
     * not a FragmentActivity, nothing more happens and the stored callback is not answered.
     */
    public void requestLocation(WeakReference<Activity> weakReference, int maxTime, LocationManagerCallback locationCallback) {
        this.locationCallback = locationCallback;
        this.activityRef = weakReference;
        this.timeout = maxTime;

        if (isActivityGone()) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity instanceof FragmentActivity) {
            locateWithActivity((FragmentActivity) activity);
        }
    }

    public boolean isActivityGone() {
        // Counts a cleared reference and a finishing activity as gone, as well as a missing
        // reference.
        return activityRef == null || activityRef.get() == null || activityRef.get().isFinishing();
    }

    /**
     * 在执行定位前，先请求权限
     *
     * @param activity
     */
    private void requestPermission(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Stays empty if the resource lookup throws, and then the message gets no app-name prefix.
        String appName = "";
        try {
            appName = activity.getResources().getString(R.string.app_name);
        } catch (Exception ignore) {
        }
        String content = "需要获取您的位置信息权限，以帮助您定位到所在城市，提供对应城市的公积金查询服务";
        String settingTxt = "";
        boolean showSettingsHint = false;

        // When a callback is waiting, the text changes and the settings hint is turned on with its
        // own message.
        if (locationCallback != null) {
            content = "需要获取您的位置信息权限，以帮助您定位到所在城市，提供对应城市的社保查询服务";
            showSettingsHint = true;
            settingTxt = "系统位置信息权限未开启，无法成功为您定位，去开启吧";
        }

        if (!TextUtils.isEmpty(appName)) {
            content = appName + content;
        }

        SimplePermissionInfo permissionInfo = new SimplePermissionInfo(
                "gjj",
                "0",
                content,
                settingTxt,
                showSettingsHint,
                0,
                Manifest.permission.ACCESS_FINE_LOCATION
        );

        PermissionUtil.INSTANCE.requestPermission(
                activity,
                permissionInfo,
                new IPermissionPromise() {
                    @Override
                    public void onGranted() {
                        // Runs on grant, so the countdown and location request begin only after
                        // permission is held.
                        startLocation();
                    }

                    @Override
                    public void onRejected(@NotNull Reject reject) {
                        answerWithoutLocation();
                    }
                }
        );
    }

    /**
     * Asks the server with empty city and province, stops Baidu location, then gives the callback
     * empty data and clears it.
     */
    private void answerWithoutLocation() {
        // The server is asked even without a location. The callback is answered with an empty
        // LocationData and then cleared, so a later fix finds no callback to answer.
        fetchLocationInfo("", "");
        stopLocationService();

        if (locationCallback != null) {
            locationCallback.onGetLocation(toLocationData(null));
        }
        locationCallback = null;
    }


    /**
     * Queues a server lookup for the given city and province. The success path saves the returned
     * city to SPUtil and emits both events. The error path emits failure events and answers the
     * callback with empty data, without clearing it.
     */
    private void fetchLocationInfo(final String city, final String province) {
        VolleyTools.getDefaultRequestQueue().add(
                FastRequestBuilder.getInstance().getLocationInfo(
                        city, province,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                handleLocationInfo((LocationInfoResponse) o);
                            }

                            private void handleLocationInfo(LocationInfoResponse response) {
                                boolean isSupported = false;
                                // A missing body or missing data gives a finish event with every
                                // field empty, and isSupported stays false.
                                if (response != null && response.getData() != null) {
                                    LocationInfo info = response.getData();

                                    // Every bizCode except "4" saves the four keys and marks the
                                    // city as supported. The server's city name goes under both
                                    // "BAIDU_LOCATION" and "cityname".
                                    if (!"4".equals(info.getBizCode())) {
                                        SPUtil.putValue(context, "cityid", info.getCityId());
                                        SPUtil.putValue(context, "citycode", info.getCityCode());
                                        SPUtil.putValue(context, "BAIDU_LOCATION", info.getCityName());
                                        SPUtil.putValue(context, "cityname", info.getCityName());
                                        isSupported = true;
                                    }

                                    // An organization id is sent only when bizCode is "2" and an
                                    // organization is present; otherwise orgId is empty.
                                    if ("2".equals(info.getBizCode()) && info.getLocationOrg() != null) {
                                        sendLocationFinishEvent(info.getLocationOrg().getOrganizationId(), info.getCityName(), info.getCityCode());
                                    } else {
                                        sendLocationFinishEvent("", info.getCityName(), info.getCityCode());
                                    }

                                    Log.debug(TAG, "IP：" + info.toString());
                                } else {
                                    sendLocationFinish("");
                                }

                                // Reports the city that was passed in, not the server's city. For
                                // example, after a refused permission this emits an empty city
                                // name with isSuccessful true.
                                sendCityEvent(city, true, isSupported);
                            }
                        },
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError wacError) {
                                // Any request failure is reported as unsuccessful and unsupported,
                                // with an empty finish event.
                                sendCityEvent(city, true, false);
                                sendLocationFinish("");
                                if (locationCallback != null) {
                                    locationCallback.onGetLocation(toLocationData(null));
                                }
                            }
                        }).build()
        );
    }


    /**
     * Returns an empty LocationData when the location or its city is null. Coordinates are copied
     * only together with a non-null city, so a fix without a city leaves them at their defaults.
     */
    private LocationData toLocationData(BDLocation location) {
        LocationData locationData = new LocationData();
        if (location == null) return locationData;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        String city = location.getCity();
        if (city == null) return locationData;
        locationData.city = city;
        locationData.lat = lat;
        locationData.lng = lng;
        return locationData;
    }

    /** 获取定位结果回调 */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Cancelled first so the countdown cannot answer a second time, as if there were no
            // location, after a fix has arrived.
            cancelCountDown();
            isLocated = true;

            // Stay empty when the SDK delivers a null location, which leads to the saved-city
            // fallback below.
            String city = "";
            String province = "";
            if (location != null) {

                city = location.getCity();
                province = location.getProvince();

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Coordinates are turned into text by string concatenation, for example 39.9
                // becomes "39.9". Both response handlers in reportLocation are empty.
                reportLocation(latitude + "", longitude + "");

                // Builds a debug dump of the fix only for logging; nothing reads it afterward.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");
                sb.append(location.getCityCode());
                sb.append("\ncity : ");
                sb.append(location.getCity());
                sb.append("\nDistrict : ");
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");
                sb.append(location.getStreet());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\nDescribe: ");
                sb.append(location.getLocationDescribe());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // 运营商信息
                    sb.append("\noperationers : ");
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                Log.debug(TAG, "Location from baidu : " + sb.toString());
                // The raw SDK province and city are saved whether or not they are empty.
                SPUtil.putValue(context, "gpsprovincename", location.getProvince());
                SPUtil.putValue(context, "gpscityname", location.getCity());
            }

            // TextUtils.isEmpty also covers a null getCity(). The saved "cityname" is used
            // instead, and an unsuccessful city event is emitted only when that is empty too.
            if (TextUtils.isEmpty(city)) {
                city = (String) SPUtil.getValue(context, "cityname", "");
                if (TextUtils.isEmpty(city)) {
                    sendCityEvent(city, false, false);
                }
            } else {
                // Here location is non-null, because city is non-empty only when it came from a
                // non-null location.
                SPUtil.putValue(context, "location", location.getAddrStr());
            }

            // Answered once with the mapped fix, then cleared so the countdown or a later answer
            // cannot reach it again.
            if (locationCallback != null) {
                locationCallback.onGetLocation(toLocationData(location));
                locationCallback = null;
            }

            // Uses the fallback city when the fix had none, then stops the SDK so no further fixes
            // reach the listener.
            fetchLocationInfo(city, province);
            stopLocationService();
        }

    };

    /**
     * 上报位置信息
     *
     * @param latitude
     * @param longitude
     */
    private void reportLocation(String latitude, String longitude) {
        // Sends the coordinates to the server and ignores both success and failure.
        VolleyTools.getDefaultRequestQueue().add(
                FastRequestBuilder.getInstance().submitLocation(
                        latitude, longitude,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object o) {
                                handleApiResponse((ApiResponse) o);
                            }

                            private void handleApiResponse(ApiResponse response) {

                            }
                        },
                        new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError wacError) {

                            }
                        }).build());
    }

    /**
     * Sends the same three values to React Native as "UpdateCity" and to EventBus as "localCity".
     * The key is spelled "isSuccessful" in both, whatever the parameter is called.
     */
    private void sendCityEvent(String city, boolean isSuccessfull, boolean isSupported) {
        WritableMap map = Arguments.createMap();
        map.putBoolean("isSuccessful", isSuccessfull);  //是否返回
        map.putBoolean("isSupported", isSupported);  //是否支持
        map.putString("cityname", city);  // 城市名称
        RNEvent rnEvent = new RNEvent("UpdateCity", map);
        rnEvent.emitEvent();

        Map<String, Object> param = new HashMap<>();
        param.put("isSuccessful", isSuccessfull);
        param.put("isSupported", isSupported);
        param.put("cityname", city);
        EventBus.getDefault().post(new BaseEvent("localCity", param));

        Log.debug(TAG, "city : " + city + " , isSuccessful : " + isSuccessfull + ", isSupported : " + isSupported);
    }

    /**
     * Shorthand for a finish event with an organization id and an empty city name and city code.
     */
    private void sendLocationFinish(String organizationId) {
        sendLocationFinishEvent(organizationId, "", "");
    }

    private void sendLocationFinishEvent(String organizationId, String city, String cityCode) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("orgId", organizationId);
        writableMap.putString("cityname", city);
        writableMap.putString("citycode", cityCode);
        new RNEvent("event_rn_location_finish", writableMap).emitEvent();
    }

    /**
     * 停止定位
     */
    private void stopLocationService() {
        // Nothing to stop before init has created the service.
        if (locationService == null) {
            return;
        }
        locationService.removeLocationListener(locationListener);
        locationService.stopLocation();
    }

    private void createCountDownTimer(int maxTime) {
        // The 1000 ms tick interval has no effect because onTick is empty; only onFinish acts. For
        // example, a timeout of 2000 finishes about two seconds after start().
        countDownTimer = new CountDownTimer(maxTime, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // Nulls the field, so a later cancel does nothing and the next startLocation
                // builds a fresh timer.
                cancelCountDown();
                if (isLocated){
                    isLocated = false;
                    return;
                }

                // Timed out with no fix: answered as a refused permission is.
                answerWithoutLocation();
                Log.debug(TAG, "倒计时结束");
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // With no timer, this only creates one and returns without starting it. startLocation
        // creates the timer just before calling this, so its call reaches start().
        if (countDownTimer == null){
            createCountDownTimer(timeout);
            return;
        }
        countDownTimer.start();
        Log.debug(TAG, "开始倒计时");
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        // Nulling the field is what makes startLocation's recreate-then-start order necessary.
        countDownTimer = null;
        Log.debug(TAG, "取消倒计时");
    }

    /**
     * Implementations may get a LocationData with no city and default coordinates when permission
     * is refused, the countdown expires or the server lookup fails.
     */
    public interface LocationManagerCallback {
        void onGetLocation(LocationData locationData);
    }
}
