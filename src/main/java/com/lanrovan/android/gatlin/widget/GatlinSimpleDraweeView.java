/*
 * Shows a local image file with Fresco in a SimpleDraweeView centered in an inner container, plus
 * a re-upload icon pinned to the image's top-right corner. The icon stays hidden until
 * setReUploadVisible shows it. setImageFile reads the file's pixel size, fits the view to the
 * screen width while keeping the aspect ratio, initializes Fresco with downsampling, and loads the
 * file at a reduced decode size. Click and pre-draw listeners go to the inner drawee view rather
 * than to this layout.
 */
package com.lanrovan.android.gatlin.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.android.gatlin.R;
import com.lanrovan.android.gatlin.utils.GatlinViewUtils;
import com.lanrovan.android.gatlin.utils.LayoutParamGetter;

import java.io.File;

public class GatlinSimpleDraweeView extends RelativeLayout {

    private SimpleDraweeView draweeView;
    private ImageView reUploadIcon;

    public GatlinSimpleDraweeView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        RelativeLayout container = new RelativeLayout(getContext());
        addView(container, LayoutParamGetter.createLayoutParams());
        ((RelativeLayout.LayoutParams)container.getLayoutParams()).addRule(CENTER_IN_PARENT);

        draweeView = new SimpleDraweeView(getContext());
        draweeView.setAdjustViewBounds(true);
        // A generated id lets the icon's ALIGN_RIGHT and ALIGN_TOP rules refer to the drawee.
        draweeView.setId(GatlinViewUtils.generateViewId());
        container.addView(draweeView, LayoutParamGetter.createLayoutParams());
        ((RelativeLayout.LayoutParams)draweeView.getLayoutParams()).addRule(CENTER_IN_PARENT);

        reUploadIcon = new ImageView(getContext());
        reUploadIcon.setImageResource(R.mipmap.gatlin_icon_re_upload);

        container.addView(reUploadIcon, LayoutParamGetter.createLayoutParams());
        RelativeLayout.LayoutParams reUploadLp = (RelativeLayout.LayoutParams) reUploadIcon.getLayoutParams();
        reUploadLp.addRule(RelativeLayout.ALIGN_RIGHT, draweeView.getId());
        reUploadLp.addRule(RelativeLayout.ALIGN_TOP, draweeView.getId());
        // GONE keeps the hidden icon from taking layout space.
        reUploadIcon.setVisibility(View.GONE);
    }

    public void setSimpleDraweeViewOnClick(OnClickListener onClickListener){
        draweeView.setOnClickListener(onClickListener);
    }

    public void addPreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        draweeView.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    public void removePreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        draweeView.getViewTreeObserver().removeOnPreDrawListener(listener);
    }

    public void setImageFile(final File file) {
        int maxWidth = GatlinViewUtils.getScreenWidth(getContext());
        GatlinViewUtils.getScreenHeight(getContext());
        BitmapFactory.Options options = GatlinViewUtils.getBitmapOptions(file);
        int width;
        int height;
        // Scale down to the available width, keeping the aspect ratio
        if (options.outWidth > maxWidth) {
            width = maxWidth;
            height = (int) (options.outHeight / (options.outWidth / (double) width));
        } else {
            width = options.outWidth;
            height = options.outHeight;
        }

        ViewGroup.LayoutParams lp = draweeView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        draweeView.setLayoutParams(lp);

        Context context = getContext().getApplicationContext();
        ImagePipelineConfig config = null;
        config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
        // Fresco is initialized with the application context on every call, and this must come
        // before newDraweeControllerBuilder is used.
        Fresco.initialize(context, config);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + file.getAbsolutePath()))
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions((int) (width/1.5), (int) (height/1.5)))
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();

        draweeView.setController(controller);
    }

    public SimpleDraweeView getDraweeView() {
        return draweeView;
    }

    public void setReUploadVisible(boolean visible, OnClickListener listener) {
        reUploadIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A null listener leaves any earlier click listener in place.
        if (listener != null) {
            reUploadIcon.setOnClickListener(listener);
        }
    }
}
