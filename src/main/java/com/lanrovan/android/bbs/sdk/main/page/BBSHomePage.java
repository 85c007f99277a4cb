/*
 * Supplies the home tab of the main screen. It provides a fixed title and icon pair, and a home
 * fragment built on the first request and reused afterwards. Each tab click sends two analytics
 * events, one through PointSDK and one through BBSPointUtils.
 */
package com.lanrovan.android.bbs.sdk.main.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;

public class BBSHomePage extends BBSMainTabPage {

    private BBSHomeTabFragment homeFragment;

    public BBSHomePage(Activity activity, FragmentManager fragmentManager, int containerResId) {
        super(activity, fragmentManager, containerResId);
    }

    @Override
    public String getTitle() {
        return "首页";
    }

    @Override
    public int getPressedIconRes() {
        return R.mipmap.bbs_main_page_home_tab_pressed;
    }

    @Override
    public int getUnpressedIconRes() {
        return R.mipmap.bbs_main_page_home_tab_unpressed;
    }

    @Override
    public Fragment getFragment() {

        // The null check means the fragment is built only once per page object, so every later
        // call returns that same instance.
        if (homeFragment == null) {
            homeFragment = BBSHomeTabFragment.newInstance();
        }

        return homeFragment;
    }

    @Override
    public void onTabClick() {
        PointSDK.onEvent("main_click_home_page");
        BBSPointUtils.trackEvent("main_home_click");
    }
}
