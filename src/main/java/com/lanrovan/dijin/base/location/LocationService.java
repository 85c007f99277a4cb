/*
 * Keeps one Baidu LocationClient per instance and drives it through a shared lock. The constructor
 * creates the client with the cached default option. Listeners are registered on that client.
 * startLocation and stopLocation switch it on and off. setLocationOption stops a running client
 * before swapping options and does not restart it, so startLocation must follow it.
 */
package com.lanrovan.dijin.base.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {

    /**
     * 定位服务
     */
    private LocationClient client = null;

    /**
     * 定位参数配置
     */
    private LocationClientOption defaultOption;
    /**
     * Holds the last non-null option passed to setLocationOption.
     */
    private LocationClientOption locationOption;

    /**
     * Guards creation of the client and its start and stop calls, so concurrent start and stop
     * calls on one instance do not interleave their isStarted checks.
     */
    private Object lock = new Object();

    public LocationService(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                // getDefaultOption builds the option on first use and caches it, so later calls
                // return this same object.
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 添加连接监听
     *
     * @param listener 监听
     * @return 是否成功
     */
    public boolean addLocationListener(BDLocationListener listener) {
        boolean isSuccess = false;
        // A null listener is ignored and reported as false instead of being passed to the client.
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 移除连接监听
     *
     * @param listener 连接监听器
     */
    public void removeLocationListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(
            LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before the new option is applied, and nothing here
            // restarts it, so callers must call startLocation again to resume.
            if (client.isStarted())
                client.stop();
            locationOption = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
            // bd09ll asks for results as Baidu longitude and latitude.
            defaultOption.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
            // The value 10 is passed to the client as the scan span exactly as written.
            defaultOption.setScanSpan(10);
            defaultOption.setIsNeedAddress(true);// 返回的定位结果包含地址信息
            defaultOption.setIsNeedLocationDescribe(true);// 返回的定位结果包含地址描述信息
            defaultOption.setNeedDeviceDirect(false);// 不需要手机机头的方向
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(false);
            defaultOption.SetIgnoreCacheException(false);
        }
        return defaultOption;
    }

    /**
     * 开始定位操作
     */
    public void startLocation(){
        synchronized (lock) {
            // The isStarted check turns a repeated start into a no-op.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * 关闭定位操作
     */
    public void stopLocation(){
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
