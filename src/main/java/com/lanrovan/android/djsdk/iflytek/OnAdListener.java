/*
 * Callbacks through which the ad containers report loading, failure, exposure, click, close,
 * image-ready and confirm or cancel events to the host.
 */
package com.lanrovan.android.djsdk.iflytek;

import android.widget.ImageView;

public interface OnAdListener {
    void onAdReceived();

    void onAdFailed(String msg);

    void onAdExposure();

    boolean onAdClick(String type);

    void onAdClose();

    void onImageReady(ImageView imageView, String imgUrl);

    void onConfirm();

    void onCancel();
}
