/*
 * Initialises the ADMobGen SDK from manifest meta-data with a fixed list of ad platforms, and
 * offers a screen aspect-ratio check.
 */
package com.lanrovan.android.djsdk.iflytek;

import android.content.Context;
import android.util.Log;

import cn.admob.admobgensdk.common.ADMobGenSDK;
import cn.admob.admobgensdk.entity.ADMobGenSdkConfig;

public class AdMobSDKHelper {
    /**
     * 广告商列表
     */
    private static final String[] platforms = new String[]{"AdMob", "gdt", "toutiao"};

    public static void initSdk(Context context) {
        // The id is read as an int meta-data value and turned into a string, so a missing key
        // yields "0".
        String appId = String.valueOf(ADUtil.getMetaDataInt(context, "AD_MOB_APP_ID"));
        Log.d("AdMobSDKHelper", appId);
        ADMobGenSDK.instance().initSdk(context,
                new ADMobGenSdkConfig.Builder()
                        .appId(appId)
                        .platforms(platforms)
                        .build());
    }

    public static boolean isNarrowScreen(Context context) {
        // Height divided by width at or below 1.77 counts as narrow. For example, 1920x1080 gives
        // about 1.778, which is not narrow, while 1280x800 gives 1.6, which is.
        return (float)ScreenUtil.getScreenHeight(context) / ScreenUtil.getScreenWidth(context) <= 1.77f;
    }
}
