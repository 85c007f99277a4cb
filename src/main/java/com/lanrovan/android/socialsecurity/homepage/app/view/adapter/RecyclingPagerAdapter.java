/*
 * Gives a PagerAdapter ListView-style view reuse: destroyed pages go into a RecycleBin keyed by
 * view type, and instantiateItem passes a scrap view back to getView as convertView.
 * instantiateItem, destroyItem and isViewFromObject are final, so subclasses only implement
 * getView and may hook recycleView.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Desc : 类似ListView的ListAdapter
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount is called from this constructor, before subclass fields are set, so an
        // override must not depend on them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        // a view type of -1 is never recycled
        if (viewType != -1) {
            view = recycleBin.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // recycleView runs before the view enters the bin, so a subclass can release per-view work
        // such as pending image loads.
        recycleView(view);

        int viewType = getItemViewType(position);
        if (viewType != -1) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    public void recycleView(View view) {
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
