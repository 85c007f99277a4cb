package com.jalvotra.caimibbssdk.data;

import android.graphics.Bitmap;

import com.jalvotra.multimediamanager.ImageUtil;

/**
 * An attachment's thumbnail is kept as a file beside the picture: "a.jpg" has "a.jpg_thumb".
 */
public class AttachThumbnailItem {

    public static String getThumbnailPath(String filePath) {
        return filePath == null ? null : filePath + "_thumb";
    }

    public static void cacheThumbnail(String thumbnailPath, Bitmap thumbnail) {
        ImageUtil.saveBitmap(thumbnail, thumbnailPath);
    }
}
