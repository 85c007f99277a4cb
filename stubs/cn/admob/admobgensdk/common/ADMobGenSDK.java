package cn.admob.admobgensdk.common;

import android.content.Context;

import cn.admob.admobgensdk.entity.ADMobGenSdkConfig;

/** Stand-in for the ADMobGen SDK entry (cn.admob.admobgensdk, served by no registry): there is no ad service to set up. */
public class ADMobGenSDK {
    private static final ADMobGenSDK INSTANCE = new ADMobGenSDK();

    public static ADMobGenSDK instance() {
        return INSTANCE;
    }

    public void initSdk(Context context, ADMobGenSdkConfig config) {
    }
}
