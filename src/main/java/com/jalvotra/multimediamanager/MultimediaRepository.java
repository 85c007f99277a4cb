package com.jalvotra.multimediamanager;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.LruCache;

/**
 * The bitmaps of image files, decoded once and kept in memory by path until the file changes
 * (invalidate). Decoded "fit to screen", a picture is sampled down to about the screen's size.
 */
public class MultimediaRepository {
    private static final MultimediaRepository INSTANCE = new MultimediaRepository();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private int screenSize = 1920;

    public static MultimediaRepository getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        int size = Math.max(metrics.widthPixels, metrics.heightPixels);
        if (size > 0) {
            INSTANCE.screenSize = size;
        }
    }

    /** The picture of the file; null when the file is no picture. */
    public Bitmap loadBitmap(String path, boolean fitScreen) {
        if (path == null) {
            return null;
        }
        String key = (fitScreen ? "fit:" : "full:") + path;
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (fitScreen) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= screenSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }

    public Bitmap getBitmap(String path) {
        return loadBitmap(path, true);
    }

    public Bitmap getBitmap(String path, boolean fitScreen) {
        return loadBitmap(path, fitScreen);
    }

    public Bitmap readBitmap(String path, boolean fitScreen) {
        return loadBitmap(path, fitScreen);
    }

    public Bitmap loadImage(String path, boolean fitScreen) {
        return loadBitmap(path, fitScreen);
    }

    /** Forgets the file's picture, so that the next read decodes the file again. */
    public void invalidate(String path) {
        if (path != null) {
            cache.remove("fit:" + path);
            cache.remove("full:" + path);
        }
    }
}
