/*
 * Maps a short image name to a drawable in the host app's package, falling back to a bundled
 * default image.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import android.content.Context;

import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class ResDataUtils {
    private ResDataUtils() {
    }

    /**
     * 根据名称获取 "loan_" 前缀的图片资源，找不到时返回默认图标
     */
    public static int getLoanDrawableId(String loan_image) {
        Context context = SDKManager.getInstance().getContext();
        String resName = "loan_" + loan_image;
        int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable with that name exists. For example, a missing
        // "loan_abc" gets the default image instead of an invalid id.
        if (id <= 0) {
            id = R.drawable.sll_loan_default;
        }
        return id;
    }
}
