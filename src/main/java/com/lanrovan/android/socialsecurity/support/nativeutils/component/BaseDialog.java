package com.lanrovan.android.socialsecurity.support.nativeutils.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The support SDK's dialogs.
 */
public class BaseDialog {

    /**
     * Tells why a permission is needed and offers the app's settings page to grant it.
     *
     * @param onCancel told when the user declines; may be null
     */
    public static void goPermissionSetting(final Activity activity, String message, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", onCancel)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName())));
                    }
                })
                .show();
    }
}
