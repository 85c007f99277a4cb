package com.lanrovan.android.velvitro.permission;

import android.app.Activity;

import com.lanrovan.android.velvitro.permission.listener.LPListener;
import com.yanzhenjie.permission.AndPermission;

/**
 * Runtime permissions: asked for, or only checked, and answered through an {@link LPListener}.
 */
public class LPPermission {

    private static final LPPermission INSTANCE = new LPPermission();

    public static LPPermission getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, final LPListener listener, String... permissions) {
        if (AndPermission.hasPermissions(activity, permissions)) {
            listener.onGranted();
            return;
        }
        AndPermission.with(activity).runtime().permission(permissions)
                .onGranted(granted -> listener.onGranted())
                .onDenied(denied -> listener.onDenied())
                .start();
    }

    public void requestPermission(Activity activity, LPListener listener, String permission) {
        requestPermissions(activity, listener, permission);
    }

    public void checkPermissions(Activity activity, LPListener listener, String... permissions) {
        if (AndPermission.hasPermissions(activity, permissions)) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }
}
