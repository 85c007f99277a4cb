package com.lanrovan.android.socialsecurity.easyloansdk.utils;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.lanrovan.android.socialsecurity.support.utils.LogUtil;

public class BitmapUtil
{
    private static final String TAG = BitmapUtil.class.getSimpleName();

    /**
     * Returns a power-of-two sample size, at least 1. Options must already carry the source size
     * in outWidth/outHeight. If either requested size is 0, no scaling: returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int inSampleSize = 1;

        if (reqWidth != 0 && reqHeight != 0) {
            final int height = options.outHeight;
            final int width = options.outWidth;

            Log.d(TAG, "origin, w= " + width + " h=" + height);
            if (height > reqHeight || width > reqWidth) {
                // Half of the source height and width
                final int heightRatio = height / 2;
                final int widthRatio = width / 2;

                // Find the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((heightRatio / inSampleSize) >= reqHeight
                        && (widthRatio / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            LogUtil.debug("sampleSize:" + inSampleSize);
        }

        return inSampleSize;
    }
}
