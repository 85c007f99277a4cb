package com.lanrovan.android.socialsecurity.homepage.data.entity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Shows a picture of a known size at a given width: the view gets the height that keeps the
 * picture's proportions, then the picture is loaded into it.
 */
public class ImageDisplay {
    private final Context context;
    private final ImageView imageView;
    private final String url;
    private final int picWidth;
    private final int picHeight;

    public ImageDisplay(Context context, ImageView imageView, String url, int picWidth, int picHeight) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }

    public void display(int width, BitmapTransformation... transformations) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = width * picHeight / picWidth;
            imageView.setLayoutParams(lp);
        }
        if (transformations.length == 0) {
            Glide.with(context).load(url).into(imageView);
        } else {
            Glide.with(context).load(url).transform(transformations).into(imageView);
        }
    }
}
