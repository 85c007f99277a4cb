/*
 * Pushes a located city name to React Native as an "UpdateCity" event carrying the name and
 * whether the city is supported. It then posts an EventBus event that asks the city picker to
 * close. A null or empty name sends neither event, so no failure is ever reported from here.
 */
package com.alvovik.gjj.city.transmit;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.CityDataUtil;

import org.greenrobot.eventbus.EventBus;

public class LocationTransmit {

    /**
     * 更新客户端城市信息
     *
     * @param application 全局环境
     * @param cityName    定位城市名
     */
    public static void sendLocationUpdate(Application application, String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            //  传递定位信息到RN端
            boolean isSupported = CityDataUtil.isSupportedCity(application, cityName); //判断是否为支持的城市
            WritableMap map = Arguments.createMap();
            // The map keys "cityname", "isSuccessful" and "isSupported" are what the receiving
            // side reads. isSuccessful is always true because only a non-empty name reaches this
            // point.
            map.putString("cityname", cityName);
            map.putBoolean("isSuccessful", true);
            map.putBoolean("isSupported", isSupported);
            RNEvent rnEvent = new RNEvent("UpdateCity", map);
            rnEvent.emitEvent();
            //关闭城市选择页面
            EventBus.getDefault().post(new BaseEvent("finish_location_activity", null));
        }
    }
}
