package com.lanrovan.socialsecurity.listener;

import android.support.v4.view.ViewPager;

/**
 * No-op page change listener, so users can override only the call they need.
 */
public class SampleViewPagerChangeListener implements ViewPager.OnPageChangeListener {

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
