package com.lanrovan.android.sdkhuabeiimport.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a screenshot for the Huabei OCR: JPEG at the best quality that fits the size asked.
 */
public class ShbImageUtil {

    /** Rewrites the image at the path as a JPEG of at most 1 MB. */
    public static void processImage(String path) {
        compressToFile(BitmapFactory.decodeFile(path), path, 1024 * 1024);
    }

    /**
     * Writes the bitmap as JPEG, lowering the quality in steps of 10 until it has at most maxBytes
     * (or the quality is 10). A null bitmap writes nothing.
     */
    public static void compressToFile(Bitmap bitmap, String path, int maxBytes) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
