package com.lanrovan.android.sdkdebtassetmanager.utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader the debt manager's pages load with.
 */
public class DAMImageLoaderUtils {
    private static final DAMImageLoaderUtils INSTANCE = new DAMImageLoaderUtils();

    public static DAMImageLoaderUtils getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return ImageLoader.getInstance().isInited();
    }

    public void init(ImageLoaderConfiguration config) {
        ImageLoader.getInstance().init(config);
    }
}
