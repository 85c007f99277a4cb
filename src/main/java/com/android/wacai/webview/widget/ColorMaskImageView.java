package com.android.wacai.webview.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon drawn in one colour, the nav bar's foreground colour.
 */
public class ColorMaskImageView extends ImageView {

    public ColorMaskImageView(Context context) {
        super(context);
    }

    public ColorMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
