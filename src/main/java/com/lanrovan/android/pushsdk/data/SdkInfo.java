package com.lanrovan.android.pushsdk.data;

import java.util.HashMap;

/**
 * What push keeps on the device: the identity last uploaded under and one push id per channel.
 */
public class SdkInfo {

    private AppInfo appInfo = new AppInfo();

    private HashMap<Integer, PushInfo> pushInfoMap = new HashMap<>();

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public HashMap<Integer, PushInfo> getPushInfoMap() {
        return pushInfoMap;
    }

    public PushInfo getPushInfo(int channelType) {
        return pushInfoMap.get(channelType);
    }
}
