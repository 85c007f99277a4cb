/*
 * Draws a row of page-indicator dots for a ViewPager and highlights the one that matches the
 * current page. setMaxCount builds the dots, setSelectedIndex stores the selection, and onLayout
 * applies the selected or normal background, so a new selection shows after the next layout pass.
 * setupWithViewPager connects page changes, turning pager positions into real positions through
 * the pager's adapter.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.BasePageChangeListener;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.BasePagerAdapter;
import com.lanrovan.lib.extension.util.DimenUtils;

public class Indicator extends LinearLayout {

    /**
     * An index outside the dot count leaves every dot unhighlighted, because onLayout matches it
     * against child indexes only.
     */
    private int selectedIndex = 0;
    private int maxCount;
    private Context context;

    public Indicator(Context context) {
        super(context);
        init(context);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Starts with a single dot until a real count is set.
        setMaxCount(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for(int i = 0; i < count; i++){
            getChildAt(i).setBackgroundResource(selectedIndex == i ?
                    R.drawable.shap_indicator_selected : R.drawable.shap_indicator_normal);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new BasePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The pager's adapter must be a BasePagerAdapter, because it is cast without a
                // check and asked for the real position.
                BasePagerAdapter adapter = (BasePagerAdapter) pager.getAdapter();

                setSelectedIndex(adapter.toRealPosition(position));
            }
        });
    }

    /**
     * Counts of zero or less are ignored and keep the current dots. Each dot is 6dp square with
     * 5dp on both sides, so 3 dots take 3 × 16dp = 48dp of width.
     */
    public void setMaxCount(int maxCount) {
        if(maxCount <= 0){
            return;
        }
        this.maxCount = maxCount;
        removeAllViewsInLayout();

        View dot;
        LinearLayout.LayoutParams lp;
        int size6 = DimenUtils.dpToPx(context, 6);
        int horizontalSpace = DimenUtils.dpToPx(context, 5);
        for (int i = 0; i < this.maxCount; i++) {
            dot = new View(context);
            lp = new LinearLayout.LayoutParams(size6, size6);
            lp.setMargins(horizontalSpace, 0, horizontalSpace, 0);
            dot.setLayoutParams(lp);
            addView(dot);
        }
        requestLayout();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        requestLayout();
    }
}
