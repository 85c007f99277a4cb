/*
 * Four preset theme colours, each tied to a colour resource id that the permission dialog and view
 * resolve when tinting their buttons.
 */
package com.alvovik.permisssion;

import android.support.annotation.ColorRes;

import com.lanrovan.permission.R;

public enum Color {

    ORANGE(R.color.colorOrange),
    GOLDEN(R.color.colorGolden),
    BLUE(R.color.colorBlue),
    DARK(R.color.colorDark)
    ;

    private int colorRes;

    Color(int colorRes){
        this.colorRes = colorRes;
    }

    public
    @ColorRes
    int getColorRes() {
        return colorRes;
    }
}
