package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

public class DAMToastUtils {

    public static void show(int resId) {
        show(SDKManager.getInstance().getContext().getString(resId));
    }

    /** Shows the text briefly. */
    public static void show(String text) {
        Toast.makeText(SDKManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
