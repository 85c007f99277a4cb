package com.lanrovan.android.trinityconfig.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The folder at the given path under the app's files folder, made when missing. */
    public static File getFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
