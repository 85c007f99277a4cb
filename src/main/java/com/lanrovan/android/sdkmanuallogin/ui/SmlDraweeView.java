/*
 * Fresco SimpleDraweeView that hands image loading by resource id, URL or local file path to
 * SmlFrescoUtils and sets the placeholder on its hierarchy. resizeLayoutParams reshapes the view's
 * layout params from a loaded image's size. The nested ResizeControllerListener calls it once
 * Fresco reports the final image, then applies the result with setLayoutParams.
 */
package com.lanrovan.android.sdkmanuallogin.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrovan.android.sdkmanuallogin.utils.SmlFrescoUtils;

public class SmlDraweeView extends SimpleDraweeView {

    public SmlDraweeView(Context context) {
        super(context);
    }

    public SmlDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmlDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SmlDraweeView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public SmlDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public void setResource(int resId) {
        SmlFrescoUtils.setImageRes(this, resId);
    }

    public void setUrl(String url) {
        SmlFrescoUtils.setImageUri(this, url);
    }

    public void setPlaceHolderRes(int placeholderRes) {
        getHierarchy().setPlaceholderImage(placeholderRes);
    }

    public void setLocalUrl(String localUrl) {
        SmlFrescoUtils.setImageFile(this, localUrl);
    }

    /**
     * Mode 1 copies the image's own size. Mode 2 keeps the current width and derives the height,
     * so a 400x200 image in a 300-wide view gets height 150. Mode 3 keeps the height and derives
     * the width, so with height 100 that image gets width 200. Any other mode leaves the params
     * unchanged. The float cast avoids integer division, which would turn 200/400 into 0. The view
     * must already have layout params.
     */
    final ViewGroup.LayoutParams resizeLayoutParams(int resizeMode, ImageInfo imageInfo) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        switch (resizeMode) {
            case 1:
                // 图片不变换
                layoutParams.width = imageInfo.getWidth();
                layoutParams.height = imageInfo.getHeight();
                break;

            case 2:
                // 按宽度等比计算高度
                layoutParams.height = (int) ((float) imageInfo.getHeight() / imageInfo.getWidth()
                        * layoutParams.width);
                break;

            case 3:
                // 按高度等比计算宽度
                layoutParams.width = (int) ((float) imageInfo.getWidth() / imageInfo.getHeight()
                        * layoutParams.height);
                break;

            default:
                break;
        }
        return layoutParams;
    }

    /**
     * 图片加载完成后按模式调整控件大小
     */
    static class ResizeControllerListener extends BaseControllerListener<ImageInfo> {
        /**
         * resizeMode and draweeView must both be set before Fresco reports a final image.
         */
        int resizeMode;
        SmlDraweeView draweeView;

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            applyFinalImage(id, imageInfo, anim);
        }

        public void applyFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);

            if (imageInfo == null) {
                return;
            }

            // 改变图片大小适应限制的大小
            draweeView.setLayoutParams(draweeView.resizeLayoutParams(resizeMode, imageInfo));
        }
    }
}
