package com.lanrovan.android.thunder;

import android.content.Context;

/**
 * The downloader. It takes requests (ThunderRequestManager) once it has the application.
 */
public class ThunderSDK {

    private static Context context;

    public static void init(Context application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
