package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The page views a RecyclingPagerAdapter has let go, kept by view type and position so that
 * getView can have one back. scrapActiveViews forgets them all (the data changed).
 */
class RecycleBin {

    private SparseArray<View>[] scrapViews;

    @SuppressWarnings("unchecked")
    void setViewTypeCount(int viewTypeCount) {
        scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
    }

    /**
     * The view kept for this position, else any kept view of the type; null when there is none.
     */
    View getScrapView(int position, int viewType) {
        SparseArray<View> scrap = scrapViews[viewType];
        int index = scrap.indexOfKey(position);
        if (index < 0) {
            index = scrap.size() - 1;
        }
        if (index < 0) {
            return null;
        }
        View view = scrap.valueAt(index);
        scrap.removeAt(index);
        return view;
    }

    void addScrapView(View view, int position, int viewType) {
        scrapViews[viewType].put(position, view);
    }

    void scrapActiveViews() {
        for (SparseArray<View> scrap : scrapViews) {
            scrap.clear();
        }
    }
}
