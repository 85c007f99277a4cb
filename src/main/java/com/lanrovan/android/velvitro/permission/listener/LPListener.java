package com.lanrovan.android.velvitro.permission.listener;

/**
 * The answer to a permission request.
 */
public abstract class LPListener {

    public abstract void onGranted();

    public abstract void onDenied();

    /**
     * A page that explains how to grant the permission.
     */
    public void onShowGuide(String deepLink) {
    }

    public void onOpenUrl(String url) {
    }
}
