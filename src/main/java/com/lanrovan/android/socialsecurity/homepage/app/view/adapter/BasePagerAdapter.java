/*
 * Supplies list storage, an optional shared click listener and index folding to the view-recycling
 * pager base. Subclasses build each page in getView and read data through getItem, which maps the
 * pager index back into the list.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager adapter over a list that can look endless: in infinite mode with a non-empty list it reports Integer.MAX_VALUE
 * pages and folds each page index back into the list.
 */
public abstract class BasePagerAdapter<T> extends RecyclingPagerAdapter {

    private List<T> items;

    private boolean infinite;

    private View.OnClickListener clickListener;


    public BasePagerAdapter() {

    }

    public BasePagerAdapter(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public BasePagerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindClickListener(View convertView){
        if (convertView != null){
            convertView.setOnClickListener(clickListener);
        }
    }

    public int toRealPosition(int position) {
        // Example: with 3 items in infinite mode, pager index 7 maps to 7 % 3 = 1. With no items,
        // or with infinite off, the index passes through unchanged.
        return infinite && getItemCount() > 0 ? position % getItemCount() : position;
    }

    public T getItem(int position){
        return items.get(toRealPosition(position));
    }

    @Override
    public int getCount() {
        return infinite && getItemCount() > 0 ? Integer.MAX_VALUE : getItemCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page is still valid, so every page is
        // destroyed and rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
