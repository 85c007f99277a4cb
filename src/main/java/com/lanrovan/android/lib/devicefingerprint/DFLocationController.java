/*
 * Obtains one battery-saving location fix and turns it into a DFLanrovanLocation with coordinates,
 * city and a joined address. The constructor configures the location client and registers the
 * listener. requestLocation starts the client and blocks its thread, polling a WaitController. On
 * a callback, the listener stops the client, stores the result and marks the controller done. Each
 * requestLocation call replaces the shared waitController field that the listener writes to.
 */
package com.lanrovan.android.lib.devicefingerprint;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lanrovan.android.lib.devicefingerprint.vo.DFLanrovanLocation;

import java.util.concurrent.atomic.AtomicBoolean;

public class DFLocationController {
    private Context context;
    private LocationClient locationClient;

    private PoiSearch poiSearch = null;
    private WaitController waitController;

    public DFLocationController(Context context) {
        this.context = context;

        // 定位初始化
        locationClient = new LocationClient(this.context);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

        // 设置产品线名称
        option.setProdName("Lanrovan");
        // 设置发起定位请求的间隔时间为5000ms
        option.setScanSpan(5000);
        // 设置定位等待超时时间
        option.setTimeOut(15);
        // 设置是否使用gps
        option.setOpenGps(false);
        // 设置是否需要地址信息
        option.setIsNeedAddress(true);
        // 设置定位参数
        locationClient.setLocOption(option);

        // 注册位置监听器

        locationClient.registerLocationListener(new MyLocationListenner());
    }

    /**
     * Returns null when no fix arrives within responseTimeOut seconds, when the listener gets a
     * null location, or when any Throwable is raised. A zero or negative timeout becomes 15
     * seconds. The caller's thread is blocked for the whole wait.
     */
    public DFLanrovanLocation requestLocation(int responseTimeOut) {

        DFLanrovanLocation dfLanrovanLocation = null;
        try {
            if (responseTimeOut <= 0) {
                responseTimeOut = 15;
            }
            // The controller is created before start so that a callback fired as soon as the
            // client starts finds the controller for this request.
            waitController = new WaitController(responseTimeOut);
            locationClient.start();
            if (waitController.await()) {
                dfLanrovanLocation = (DFLanrovanLocation) waitController.getData();
            } else if (locationClient.isStarted()) {
                locationClient.stop();
            }
        } catch (Throwable e) {
            // do nothing;
        }
        return dfLanrovanLocation;
    }

    /**
     * 实现定位回调监听
     */
    class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Stopping on the first callback makes the fix single-shot, so the 5000 ms repeat scan
            // set in the constructor does not keep delivering results.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }

            if (location == null) {
                // A null location ends the wait with no data, so requestLocation returns null.
                waitController.markDone();
            } else {
                try {
                    DFLanrovanLocation dfLanrovanLocation = new DFLanrovanLocation();
                    dfLanrovanLocation.mLat = location.getLatitude();
                    dfLanrovanLocation.mLon = location.getLongitude();
                    // The parts are joined with no separators, skipping empty values and the
                    // literal "null"; a city "A" and district "B" with no street give the address
                    // "AB".
                    StringBuilder sbAddress = new StringBuilder();
                    //city
                    if (!TextUtils.isEmpty(location.getCity()) &&
                            !"null".equals(location.getCity())) {
                        sbAddress.append(location.getCity());
                        dfLanrovanLocation.mCity = location.getCity();
                    }
                    //district
                    if (!TextUtils.isEmpty(location.getDistrict()) &&
                            !"null".equals(location.getDistrict())) {
                        sbAddress.append(location.getDistrict());
                    }
                    //street
                    if (!TextUtils.isEmpty(location.getStreet()) &&
                            !"null".equals(location.getStreet())) {
                        sbAddress.append(location.getStreet());
                    }
                    //street number
                    if (!TextUtils.isEmpty(location.getStreetNumber()) &&
                            !"null".equals(location.getStreetNumber())) {
                        sbAddress.append(location.getStreetNumber());
                    }
                    //floor
                    if (!TextUtils.isEmpty(location.getFloor()) &&
                            !"null".equals(location.getFloor())) {
                        sbAddress.append(location.getFloor());
                    }

                    dfLanrovanLocation.mAddress = sbAddress.toString();
                    //保存地址
                    waitController.setData(dfLanrovanLocation);

                } finally {
                    // finally releases the waiting thread even if building the result throws; in
                    // that case data stays unset and requestLocation returns null.
                    waitController.markDone();
                }
            }

        }

    }

    /**
     * 等待定位结果的辅助类
     */

    private class WaitController {
        private long remainingMillis;
        /**
         * An AtomicBoolean lets the flag set on the callback thread be seen by the polling thread.
         */
        private AtomicBoolean done = new AtomicBoolean(false);
        private Object data;

        /**
         * Seconds become milliseconds, e.g. 15 gives 15000.
         */
        public WaitController(long waitSeconds) {
            this.remainingMillis = waitSeconds * 1000;
        }

        public boolean await() {
            // The budget is cut by 100 before each sleep, so 15000 ms allows 149 sleeps, about
            // 14.9 s, and the loop exits when it reaches 0. An interrupt is printed and waiting
            // continues. The final isDone still catches a result that arrived during the last
            // sleep.
            while (!isDone() && (remainingMillis -= 100) > 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return isDone();
        }

        public void markDone() {
            done.set(true);
        }

        private boolean isDone() {
            return done.get();
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }
}
