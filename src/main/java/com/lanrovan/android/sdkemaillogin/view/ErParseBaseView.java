package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A result view of a mailbox import, with the banner its subclass finds in its layout.
 */
public class ErParseBaseView extends RelativeLayout {

    protected ImageView bannerIv;
    protected LinearLayout bannerLy;

    public ErParseBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
