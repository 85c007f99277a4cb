/*
 * Builds the shared request profile from stored preferences, the device id and SDK values, and
 * serializes it to JSON with fastjson. Missing preferences fall back to -1 for cityid and
 * city_version and to an empty string for the rest.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanrovan.dijin.base.bean.Profile;
import com.lanrovan.lib.common.sdk.SDKManager;

/*
*@Description 获取公共参数工具
*
*/ 
public class ProfileUtil {
    /**
     * A new profile is built on every call, so the JSON follows the current preferences.
     */
    public static String toJson(Context context) {
        return JSON.toJSONString(buildProfile(context));
    }


    /**
     * The casts rely on SPUtil.getValue choosing the getter by the default's type. A value stored
     * under the same key with another type makes the SharedPreferences getter throw
     * ClassCastException.
     */
    public static Profile buildProfile(Context context) {

        Profile profile = new Profile();
        // 城市id
        profile.setCityid((Integer) SPUtil.getValue(context, "cityid", -1));
        // 城市名称
        profile.setCityname((String) SPUtil.getValue(context, "cityname", ""));
        // 城市code
        profile.setCitycode((String) SPUtil.getValue(context, "citycode", ""));
        // openImId
        profile.setOpenimid((String) SPUtil.getValue(context, "wjfUserId", ""));
        // 城市版本
        profile.setCityversion((Integer) SPUtil.getValue(context, "city_version", -1));

        // App Version
        profile.setVersion(SDKManager.getInstance().getAppVersion());
        //address
        profile.setAddress((String) SPUtil.getValue(context, "location", ""));
        //uuid、imei、deviceid 都使用设备id
        profile.setUuid(DeviceUtil.getDeviceId(context));
        profile.setImei(DeviceUtil.getDeviceId(context));
        profile.setDeviceid(DeviceUtil.getDeviceId(context));
        //用户手机号
        profile.setMobile((String) SPUtil.getValue(context, "mobile", ""));
        // 用户登录信息使用sdk提供的
        if (SDKManager.getInstance().getHostInfoExtractor() != null) {
            // When SDKManager.getInstance().getHostInfoExtractor() is null the token is simply left unset.
            profile.setWacToken(SDKManager.getInstance().getHostInfoExtractor().getToken());
        }
        //渠道
        profile.setChannel(SDKManager.getInstance().getMarketCode());
        // Platform Android
        profile.setPlatform(String.valueOf(SDKManager.getInstance().getPlatform()));

        // orgId defaults to an empty string when no organization has been stored.
        profile.setSelectedOrgId((String) SPUtil.getValue(context, "orgId", ""));
        // 出口ip
        profile.setIp((String) SPUtil.getValue(context, "outer_ip", ""));
        return profile;
    }
}
