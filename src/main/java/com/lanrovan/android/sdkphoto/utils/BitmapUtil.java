package com.lanrovan.android.sdkphoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * The picture as JPEG in Base64, its quality lowered until it fits in {@code maxSizeKb}.
     */
    public static String encodeToBase64(String path, int maxSizeKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSizeKb > 0 && out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
