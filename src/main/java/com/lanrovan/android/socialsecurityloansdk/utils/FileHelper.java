package com.lanrovan.android.socialsecurityloansdk.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * Where the loan SDK saves the images it hands its pages: a folder of the app's own files.
 */
public class FileHelper {

    public static String getStoragePath() {
        File dir = new File(SDKManager.getInstance().getContext().getFilesDir(), "loan");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
