package com.finance.shelf.presentation.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.finance.shelf.presentation.widget.convenientbanner.holder.CBViewHolderCreator;
import com.finance.shelf.presentation.widget.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of banners that turn by themselves while turning is started, with a row of dots (the two
 * drawables of setPageIndicator: not selected, selected) over their bottom.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private int[] indicatorDrawables = new int[0];
    private boolean turning;
    private long interval;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        setData(data);
        return this;
    }

    public void setData(List<T> newData) {
        List<T> copy = new ArrayList<>(newData);
        data.clear();
        data.addAll(copy);
        pager.setAdapter(new BannerPagerAdapter());
        showDots(0);
    }

    public ConvenientBanner<T> setPageIndicator(int[] drawables) {
        indicatorDrawables = drawables;
        showDots(pager.getCurrentItem());
        return this;
    }

    /** One dot a page, the selected one marked, when both dot drawables are given. */
    private void showDots(int selected) {
        indicator.removeAllViews();
        if (indicatorDrawables.length == 2) {
            for (int i = 0; i < data.size(); i++) {
                indicator.addView(new ImageView(getContext()));
            }
            selectDot(selected);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        return this;
    }

    public void startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turn, interval);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorDrawables[i == position ? 1 : 0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            final Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onClick(v.getContext(), position, data.get(position));
                    creator.onItemClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
