package com.lanrovan.wacwebview;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;

/**
 * What the container asks of its host app: toasts, login, and which urls stay in the web view.
 */
public class WVSdkApplication {

    public static void showToast(String text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(SDKManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        showToast(SDKManager.getInstance().getContext().getString(resId));
    }

    /**
     * Urls of these schemes are loaded by the web view, never handed to the app's links.
     */
    public static boolean isExcludedUri(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme);
    }

    public static void startLogin(Activity activity) {
        JumpLink.jump(activity, "lanrovan://login", null);
    }
}
