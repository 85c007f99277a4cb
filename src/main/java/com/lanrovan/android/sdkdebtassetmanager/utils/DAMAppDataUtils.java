package com.lanrovan.android.sdkdebtassetmanager.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class DAMAppDataUtils {

    public static String getString(int resId) {
        return SDKManager.getInstance().getContext().getString(resId);
    }
}
