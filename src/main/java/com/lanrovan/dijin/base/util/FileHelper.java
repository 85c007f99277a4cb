/*
 * Holds directory paths under the external storage root, computed once when the class loads. They
 * are a hidden fund directory with cache and photos subfolders, plus separate debug and lanrovan
 * directories.
 */
package com.lanrovan.dijin.base.util;

import android.os.Environment;

/*
*@Description 文件路径
*
*/ 
public class FileHelper {

    /**
     * Simple holder for an integer version code that starts at 0.
     */
    public static class Version {
        public int code = 0;
    }

    public static String fundDirName = "/.fund";
    public static String cacheDirName = "/.cache";
    public static String debugDirName = "/fund_debug";
    public static String lanrovanDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/lanrovan";

    /**
     * The combined paths are built at class load. Reassigning the public name fields later does
     * not change fundDir, cacheDir, debugDir or photosDir.
     */
    public static String fundDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + fundDirName;
    public static String cacheDir = fundDir + cacheDirName;
    public static String debugDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + debugDirName;


    public static String photosDir = fundDir + "/.attachments/.photos";
}
