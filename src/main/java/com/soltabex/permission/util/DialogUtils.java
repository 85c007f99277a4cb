package com.soltabex.permission.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.soltabex.permission.model.IPermissionInfo;

public class DialogUtils {

    /**
     * Explains why the permissions are needed before the system is asked.
     */
    public static void showRequestDialog(Activity activity, IPermissionInfo info, DialogInterface.OnClickListener listener) {
        show(activity, info.requestContent(), "确定", listener);
    }

    /**
     * Leads to the app's settings once the system will not ask again.
     */
    public static void showGuideDialog(Activity activity, IPermissionInfo info, DialogInterface.OnClickListener listener) {
        show(activity, info.guideContent(), "去开启", listener);
    }

    private static void show(Activity activity, String message, String positive, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, listener)
                .setNegativeButton("取消", listener)
                .show();
    }
}
