/*
 * Supplies the user tab of the main screen. It provides a fixed title and icon pair, and a
 * user-home fragment created on the first request and then cached. Each tab click logs one event
 * through PointSDK and one through BBSPointUtils.
 */
package com.lanrovan.android.bbs.sdk.main.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.userhometab.BBSUserHomeTabFragment;

public class BBSUserHomePage extends BBSMainTabPage {

    private BBSUserHomeTabFragment userHomeFragment;

    public BBSUserHomePage(Activity activity, FragmentManager fragmentManager, int containerResId) {
        super(activity, fragmentManager, containerResId);
    }

    @Override
    public Fragment getFragment() {

        // Lazy creation keeps exactly one fragment per page object, so repeated calls never build
        // a second one.
        if (userHomeFragment == null) {
            userHomeFragment = BBSUserHomeTabFragment.newInstance();
        }

        return userHomeFragment;
    }

    @Override
    public String getTitle() {
        return "我的";
    }

    @Override
    public int getPressedIconRes() {
        return R.mipmap.bbs_main_page_user_tab_pressed;
    }

    @Override
    public int getUnpressedIconRes() {
        return R.mipmap.bbs_main_page_user_tab_unpressed;
    }

    @Override
    public void onTabClick() {
        PointSDK.onEvent("main_click_my_page");
        BBSPointUtils.trackEvent("main_my_click");
    }
}
