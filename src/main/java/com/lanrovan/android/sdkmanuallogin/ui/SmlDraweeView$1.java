package com.lanrovan.android.sdkmanuallogin.ui;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 图片加载完成后按模式调整控件大小
 */
class SmlDraweeView$1 extends BaseControllerListener<ImageInfo> {
    /**
     * Both fields must be assigned before this listener is attached; nothing in this class sets
     * them.
     */
    int resizeMode;
    SmlDraweeView draweeView;

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
        applyFinalImage(id, imageInfo, anim);
    }

    public void applyFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);

        // A null imageInfo leaves the current layout untouched.
        if (imageInfo == null) {
            return;
        }

        // 改变图片大小适应限制的大小
        draweeView.setLayoutParams(draweeView.resizeLayoutParams(resizeMode, imageInfo));
    }
}
