package com.lanrovan.android.gatlin.utils;

import android.widget.RelativeLayout;

public class LayoutParamGetter {

    public static RelativeLayout.LayoutParams createLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
}
