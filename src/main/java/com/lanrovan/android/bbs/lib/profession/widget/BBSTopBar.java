package com.lanrovan.android.bbs.lib.profession.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseTitle;

/**
 * The top bar of the forum's base screens: the base title with its back icon.
 */
public class BBSTopBar extends BBSBaseTitle {

    public BBSTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public View getBackView() {
        return findViewById(R.id.base_title_back_img);
    }
}
