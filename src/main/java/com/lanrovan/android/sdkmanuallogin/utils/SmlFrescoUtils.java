package com.lanrovan.android.sdkmanuallogin.utils;

import android.net.Uri;

import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;

/**
 * Loads an image into a drawee view: from an address, a drawable or a file.
 */
public class SmlFrescoUtils {

    public static void setImageUri(SmlDraweeView view, String url) {
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    public static void setImageRes(SmlDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res:///" + resId));
    }

    public static void setImageFile(SmlDraweeView view, String path) {
        view.setImageURI(path == null ? null : Uri.fromFile(new java.io.File(path)));
    }
}
