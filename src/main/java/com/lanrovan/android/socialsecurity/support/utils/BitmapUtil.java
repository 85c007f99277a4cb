/*
 * Provides helpers for bitmaps: decoding bytes into a Bitmap, writing a Bitmap to a file as PNG,
 * and choosing a power-of-two sample size for a downscaled decode.
 */
package com.lanrovan.android.socialsecurity.support.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final String TAG = BitmapUtil.class.getSimpleName();

    public static Bitmap byteToBitmap(byte[] data) {
        // Null or empty input returns null without calling the decoder. Bytes that cannot be
        // decoded also yield null from BitmapFactory.
        return (data == null || data.length == 0) ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Returns true once compress and flush finish without an exception. A null bitmap returns
     * false and leaves the file untouched.
     */
    public static boolean saveBitmap(Bitmap bit, File to) {
        boolean result = false;
        if (bit != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(to);
                // PNG is lossless, so the quality value has no effect.
                bit.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, even when compress or flush throws.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static boolean saveBitmap(Bitmap bit, String to) {
        return saveBitmap(bit, new File(to));
    }

    /**
     * Expects options whose outWidth and outHeight are already filled, for example by a
     * bounds-only decode.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // A zero request would keep the loop condition true forever while inSampleSize doubles.
        // Returning 1 here avoids that.
        if (reqWidth==0 || reqHeight ==0){
            return 1;
        }
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        Log.debug(TAG,"origin, w= " + width +" h=" + height);
        int inSampleSize = 1;

        // An image that already fits both limits keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                // For a 4000x3000 image and a 1000x750 request, the halves are 2000x1500. The size
                // goes 1→2→4, then 500<1000 stops the loop, so the result is 4 and the decode is
                // 1000x750.
                inSampleSize *= 2;
            }
        }
        LogUtil.debug("sampleSize:" + inSampleSize);
        return inSampleSize;
    }
}
