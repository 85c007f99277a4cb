package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BBSNetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
