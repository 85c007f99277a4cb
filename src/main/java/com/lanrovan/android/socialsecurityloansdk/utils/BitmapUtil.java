package com.lanrovan.android.socialsecurityloansdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps from the scanners and the pages, and saving them as PNG files.
 */
public class BitmapUtil {

    /** Null for no bytes or bytes that are no image. */
    public static Bitmap decodeByteArray(byte[] data) {
        return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap decodeBase64(String base64) {
        return decodeByteArray(Base64.decode(base64, Base64.DEFAULT));
    }

    /** False for a null bitmap or a file that can't be written. */
    public static boolean saveBitmapToPath(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.log("saveBitmapToPath: " + e);
            return false;
        }
    }
}
