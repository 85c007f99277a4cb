package com.android.wacai.webview.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the nav bar's icons from their urls.
 */
public class WvImageManager {

    private static final WvImageManager INSTANCE = new WvImageManager();

    public static WvImageManager getInstance() {
        return INSTANCE;
    }

    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
