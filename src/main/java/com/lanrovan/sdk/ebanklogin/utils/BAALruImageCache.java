/*
 * Two-level bitmap cache for Volley's ImageLoader: a process-wide LRU in memory, backed by files
 * in the app cache directory named by the MD5 of the image key. Reads check memory first, then
 * decode the file and refill memory. Writes go to both levels, but only when the key is not
 * already found in either.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BAALruImageCache implements ImageLoader.ImageCache {

    private static LruCache<String, Bitmap> memoryCache;
    private static BAALruImageCache instance;

    public static BAALruImageCache getInstance() {
        if (instance == null)
            instance = new BAALruImageCache();
        return instance;
    }

    private BAALruImageCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Capacity is an eighth of the maximum heap in bytes, e.g. a 256 MB heap gives 32 MB, so
        // sizeOf must report bytes too.
        int mCacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(mCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);//覆写测量大小方法
            }

            protected int bitmapSize(String key, Bitmap value) {
                // Bytes per row times rows, e.g. a 100x100 ARGB_8888 bitmap is 400 * 100 = 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String key) {
        // On a memory miss the lookup falls back to the disk file; a file that fails to decode
        // leaves the result null.
        Bitmap result = memoryCache.get(key);
        if (result == null) {
            // 获取缓存文件
            String path = AppContextStatic.getContext().getCacheDir() + "/" + MD5Util.md5(key);
            File cacheFile = new File(path);
            if (cacheFile.exists()) {
                // 获取Bitmap
                FileInputStream fis;
                BufferedInputStream bis = null;
                try {
                    fis = new FileInputStream(cacheFile);
                    bis = new BufferedInputStream(fis);
                    // 载入内存
                    result = BitmapFactory.decodeStream(bis);
                    if (result != null) {
                        memoryCache.put(key, result);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        // This lookup also checks disk and loads a found file into memory, so an existing entry is
        // not overwritten in either level.
        if (null == getBitmap(key)) {
            memoryCache.put(key, bitmap);
            BufferedOutputStream bos = null;
            try {
                String path = AppContextStatic.getContext().getCacheDir() + "/" + MD5Util.md5(key);
                bos = new BufferedOutputStream(new FileOutputStream(path));
                // Stored as JPEG at quality 100, so a later disk read returns a re-encoded copy,
                // not the same Bitmap object.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            } catch (FileNotFoundException ignored) {
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }


}
