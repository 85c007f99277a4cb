/*
 * Copies each image in the assets folder tab_icons into a tab_icons folder in the app cache,
 * scaled to 23 dp wide, so that getIconPath can hand out a file path for it. A single lazily
 * created instance holds the context through a WeakReference. copyIconsAsync checks that the
 * context is still alive and runs copyTabIconsToCache on a new thread, which checks again before
 * reading assets. Files already present in the cache are skipped, so a repeat run only fills in
 * missing icons.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class IconsUtil {
    public static final String TAG = "com.lanrovan.socialsecurity.util.IconsUtil";
    private static IconsUtil instance;
    private WeakReference<Context> contextRef;

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static IconsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new IconsUtil(new WeakReference<Context>(context));
        }
        return instance;
    }

    private IconsUtil(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public void copyIconsAsync() {
        if (contextRef == null) {
            return;
        }
        if (contextRef.get() == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyTabIconsToCache();
            }
        }).start();
    }

    /**
     * True once the referenced context has been garbage collected or was never set; both copy
     * methods stop early in that case.
     */
    public boolean isContextReleased() {
        return (contextRef == null || contextRef.get() == null);
    }

    public void copyTabIconsToCache() {
        if (isContextReleased()) {
            return;
        }
        Context context = contextRef.get();
        String[] arr = null;
        try {
            arr = context.getResources().getAssets().list("tab_icons");
        } catch (Exception e) {
        }
        // A listing error is swallowed above, so a failed, missing or empty folder all end the
        // copy quietly.
        if (arr == null || arr.length == 0) {
            return;
        }
        for (String icon : arr) {
            InputStream is = null;
            OutputStream os = null;
            File file = null;
            try {
                is = context.getResources().getAssets().open("tab_icons/" + icon);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                File tabIcons = new File(FileUtil.getCacheDir(context), "tab_icons");
                tabIcons.mkdirs();
                file = new File(tabIcons, icon);
                // An icon already cached is skipped via continue, yet the finally block still
                // closes its input stream.
                if (file.exists()) {
                    continue;
                }
                os = new FileOutputStream(file);
                int iconWidth = bitmap.getWidth();
                int iconHeight = bitmap.getHeight();
                //缩放图片
                int width = Dip2PxUtil.dipToPx(context, 23.0F);
                // For example, if the target width is 69 px and the asset is 138 px wide,
                // scaleWidth is 0.5. The height is scaled by the same factor, so the aspect ratio
                // is kept.
                float scaleWidth = (float) width / iconWidth;
                Log.d(TAG, width + "  " + scaleWidth + "");
                // When the asset already has the target width, the original bitmap is written
                // unchanged.
                if (scaleWidth != 1f) {
                    Matrix matrix = new Matrix();  //创建一个矩阵
                    matrix.postScale(scaleWidth, scaleWidth);  //设置缩放比例
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, iconWidth, iconHeight, matrix, true);//建立新的bitmap
                    Log.d(TAG, "scaleWidth !=1f");
                }
                // PNG is lossless, so the quality value 80 has no effect.
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    Log.d(TAG, "recycle");
                }
                // The partial file is removed because existing files are skipped on later runs;
                // left in place, it would never be rewritten.
                if (!compressed) {
                    Log.w(TAG, "compress failed: " + icon);
                    file.delete();
                }

            } catch (Exception e) {
                Log.w(TAG, "copy failed: " + icon, e);
                // A non-null os means the cache file was already created, so it is deleted for the
                // same reason as a failed compress.
                if (os != null && file != null) {
                    file.delete();
                }
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Appends .png to the name, so it only matches assets saved as name.png. It builds the path
     * without checking that the file exists.
     */
    public static String getIconPath(Context context, String name) {
        String path = "tab_icons/" + name + ".png";
        File file = new File(FileUtil.getCacheDir(context), path);
        return file.getAbsolutePath();
    }


}
