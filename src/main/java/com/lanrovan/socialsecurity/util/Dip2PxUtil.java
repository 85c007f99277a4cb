/*
 * Converts density-independent units to pixels and formats the screen size, both from a context's
 * display metrics.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class Dip2PxUtil {
    public static int dipToPx(Context context, float dipValue){
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        float density=metrics.density;

        Log.d("密度","  "+density);
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue*density+0.5f);
    }
    public static String getScreenSize(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width=displayMetrics.widthPixels;
        int height=displayMetrics.heightPixels;
        // Returns the pixel size as width,height, for example 1080,1920; AdvPictureUtil sends this
        // in its splash query.
        return width+","+height;
    }
}
