package com.lanrovan.android.sdkdebtassetmanager.utils.file;

import com.lanrovan.lib.common.sdk.SDKManager;

public class DAMFileUtils {

    /** Saves the JSON for the current user, where DAMJsonSerializationUtils.readJson reads it. */
    public static void saveJson(String json, String fileName) {
        DAMJsonSerializationUtils.writeJsonForSdkUser(SDKManager.getInstance().getContext(), fileName, json);
    }
}
