package com.lanrovan.socialsecurity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The guide slides' pages, in the order given.
 */
public class SlidesFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;

    public SlidesFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
