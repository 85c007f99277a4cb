package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.support.v4.view.ViewPager;

/**
 * A page listener that does nothing until a method is overridden.
 */
public class BasePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
