package com.android.wacai.webview.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

public class WvSysUtils {

    /**
     * @return whether external storage can be written; when not, the user is told so
     */
    public static boolean checkSDCardWithWarning(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        Toast.makeText(context, "请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
        return false;
    }
}
