/*
 * Replaces each tab's content with a TabCustomView supplied by a callback and titles it from the
 * ViewPager adapter. Selection changes are then mirrored onto those views by calling select or
 * deselect. bindCustomViews must run after the tabs exist, and it registers this view as its own
 * selection listener.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Asks the callback for one view per pager page and marks the first as selected. A missing tab
     * or a failing call ends the loop silently, but the listener is still registered afterwards.
     */
    public void bindCustomViews(OnCustomViewListener l, ViewPager viewPager) {
        if (l != null && viewPager != null && viewPager.getAdapter() != null) {
            try {
                PagerAdapter pagerAdapter = viewPager.getAdapter();
                int count = pagerAdapter.getCount();
                if (count <= 0) {
                    return;
                }

                for (int i = 0; i < count; i++) {
                    TabCustomView tabCustomView = l.getView();
                    Tab tab = getTabAt(i);
                    tab.setCustomView(tabCustomView);
                    tabCustomView.setTitle(pagerAdapter.getPageTitle(i));
                    if (i == 0) {
                        tabCustomView.select();
                    }
                }

            } catch (Exception e) {
            }
            addOnTabSelectedListener(this);
        }
    }


    @Override
    public void onTabSelected(Tab tab) {
        // If a tab has no TabCustomView, the cast or call fails and the exception is ignored.
        try {
            ((TabCustomView) tab.getCustomView()).select();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        try {
            ((TabCustomView) tab.getCustomView()).deselect();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    public interface OnCustomViewListener {
        TabCustomView getView();
    }
}
