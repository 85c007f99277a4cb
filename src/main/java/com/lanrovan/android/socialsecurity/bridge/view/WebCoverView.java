package com.lanrovan.android.socialsecurity.bridge.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 登录引导蒙层: covers the page with a hint to log in from the top right button; a tap removes
 * it.
 */
public class WebCoverView extends FrameLayout {

    public WebCoverView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        TextView hint = new TextView(context);
        hint.setText("请点击右上角“登录”");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof FrameLayout) {
                    ((FrameLayout) getParent()).removeView(WebCoverView.this);
                }
            }
        });
    }
}
