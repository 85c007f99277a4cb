package com.lanrovan.android.configsdk.common;

import com.google.gson.Gson;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import com.lanrovan.lib.common.utils.FileUtil;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The SDKs built into the app, as listed in the asset sdk-info.json. The list is read once; a build
 * without the asset has none, and null is emitted.
 */
public class BuildSDKManage {

    private static final BuildSDKManage instance = new BuildSDKManage();

    private SDKInfoManage sdkInfo;

    public static BuildSDKManage getInstance() {
        return instance;
    }

    public Observable<SDKInfoManage> getSdkInfo() {
        return Observable.fromCallable(new Callable<SDKInfoManage>() {
            @Override
            public SDKInfoManage call() {
                return read();
            }
        });
    }

    private synchronized SDKInfoManage read() {
        if (sdkInfo == null) {
            try {
                byte[] bytes = FileUtil.readBytes(ScheduleConfigSDK.getContext().getAssets().open("sdk-info.json"));
                sdkInfo = new Gson().fromJson(new String(bytes, "UTF-8"), SDKInfoManage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sdkInfo;
    }
}
