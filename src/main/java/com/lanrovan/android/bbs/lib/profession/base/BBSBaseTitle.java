/*
 * Title bar view that inflates its layout into itself, sets a minimum height and a white
 * background, and exposes a title setter and a back-icon callback. All three constructors funnel
 * into initView, so the child views exist before any setter is called.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;

/**
 *  基础标题
 */
public class BBSBaseTitle extends RelativeLayout {

    private TextView titleView;
    private ImageView backIcon;
    private OnTitleClickListener titleClickListener;

    public BBSBaseTitle(Context context) {
        this(context, null);
    }

    public BBSBaseTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBSBaseTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bbs_base_title_view, this);
        // 44dp is converted to pixels for the device density, for example 132px at density 3.
        setMinimumHeight(BBSDensityUtil.dpToPx(getContext(), 44.0F));
        setBackgroundColor(BBSResourcesCompat.getColor(R.color.bbs_white, getContext()));
        titleView = (TextView) findViewById(R.id.base_title_tv);
        backIcon = (ImageView) findViewById(R.id.base_title_back_img);
        // The click goes through handleBackClick, so the listener can be set or replaced at any
        // time after construction.
        backIcon.setOnClickListener(this::handleBackClick);
    }

    private void handleBackClick(View view) {
        // With no listener set, tapping back does nothing; the view never finishes its activity
        // itself.
        if (titleClickListener != null) {
            titleClickListener.onBackIconClick();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public interface OnTitleClickListener {
        void onBackIconClick();
    }
}
