/*
 * Persists all push state as one JSON string under a single storage key, using Gson to turn an
 * SdkInfo into text and back.
 */
package com.lanrovan.android.pushsdk.data.source.local;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.pushsdk.data.AppInfo;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.SdkInfo;

public class LocalDataSource {

    private static LocalDataSource instance;

    public static LocalDataSource getInstance() {
        if(instance == null) {
            instance = new LocalDataSource();
        }
        return instance;
    }

    @NonNull
    public SdkInfo getSdkInfo() {
        // A missing or empty value yields a new default SdkInfo, so callers get an object even
        // before anything is saved. Every call parses anew and returns a separate copy.
        String sdkInfoStr = StorageUtils.getString("keyAdkInfo", "");
        if(TextUtils.isEmpty(sdkInfoStr)) {
            return new SdkInfo();
        }
        return new Gson().fromJson(sdkInfoStr, SdkInfo.class);
    }

    public void saveSdkInfo(@NonNull SdkInfo sdkInfo) {
        StorageUtils.putString("keyAdkInfo", new Gson().toJson(sdkInfo));
    }

    public void savePushInfo(@NonNull PushInfo pushInfo) {
        // Read-modify-write: the whole record is reloaded, the entry for this channel type is
        // replaced or added, and the record is written back.
        SdkInfo sdkInfo = getSdkInfo();
        sdkInfo.getPushInfoMap().put(pushInfo.getChannelType(), pushInfo);
        saveSdkInfo(sdkInfo);
    }

    public void saveAppInfo(@NonNull AppInfo appInfo) {
        SdkInfo sdkInfo = getSdkInfo();
        sdkInfo.setAppInfo(appInfo);
        saveSdkInfo(sdkInfo);
    }
}
