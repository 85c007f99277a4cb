package com.lanrovan.android.pushsdk;

import com.lanrovan.android.pushsdk.data.source.DataRepository;

/**
 * Sets push up with its config and brings the server up to date with the stored push ids.
 */
public class PushSDK {

    public static void init(PushSDKConfig config) {
        PushSDKConfig.uploadDisabled = !config.isUploadEnabled();
        DataRepository.getInstance().uploadPushInfo();
    }
}
