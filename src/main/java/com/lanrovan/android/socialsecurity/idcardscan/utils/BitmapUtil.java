package com.lanrovan.android.socialsecurity.idcardscan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helper.
 */
public class BitmapUtil {
    /**
     * Every path here writes JPEG at quality 100, even when the file name ends in another
     * extension.
     */
    private static final String TAG = "BitmapUtil";

    /**
     * Save a bitmap.
     *
     * @param bitmap   The bitmap to save.
     * @param fileName The file name.
     *
     * @return Returns true on success, false otherwise.
     */
    public static boolean saveBitmap(Bitmap bitmap, File fileName) {
        // A null bitmap returns false before any stream is opened, so no file is created.
        if (bitmap == null) {
            return false;
        }
        FileOutputStream stream = null;
        boolean succeeded;
        try {
            stream = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
            succeeded = false;

        } finally {
            // The stream is closed on success and on failure; a close error is only printed and
            // does not change the result.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return succeeded;
    }

    /**
     * Wraps the path in a File; same false-on-failure result as the File overload.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        return saveBitmap(bitmap, new File(fileName));
    }

    /**
     * Returns a newly decoded bitmap; the input bitmap is not recycled or changed.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Lower the JPEG quality until the encoded size is at most 50 KB or quality 0 has been used
        while (baos.toByteArray().length / 1024 > 50 && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }

        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        return result;
    }

}
