package com.lanrovan.socialsecurity.listener;

import android.widget.ImageView;

import com.lanrovan.android.djsdk.iflytek.OnAdListener;

/**
 * No-op ad listener, so users can override only the calls they need. A click is not handed on to
 * the ad SDK.
 */
public class SimpleIFlyTekListener implements OnAdListener {

    @Override
    public void onAdReceived() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdExposure() {
    }

    @Override
    public boolean onAdClick(String type) {
        return false;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onImageReady(ImageView imageView, String imgUrl) {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
