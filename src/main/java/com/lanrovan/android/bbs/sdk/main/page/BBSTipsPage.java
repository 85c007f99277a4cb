/*
 * Supplies the tips tab of the main screen. It provides a fixed title and icon pair, and a tips
 * fragment created on the first request and cached in a field. Its click handler logs one event to
 * PointSDK and one to BBSPointUtils.
 */
package com.lanrovan.android.bbs.sdk.main.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;

public class BBSTipsPage extends BBSMainTabPage {

    private BBSTipsTabFragment tipsFragment;

    public BBSTipsPage(Activity activity, FragmentManager fragmentManager, int containerResId) {
        super(activity, fragmentManager, containerResId);
    }

    @Override
    public String getTitle() {
        return "锦囊";
    }

    @Override
    public int getPressedIconRes() {
        return R.mipmap.bbs_main_page_tips_tab_pressed;
    }

    @Override
    public int getUnpressedIconRes() {
        return R.mipmap.bbs_main_page_tips_tab_unpressed;
    }

    @Override
    public Fragment getFragment() {

        // The fragment is built only once per page object, and every later call returns that
        // instance.
        if (tipsFragment == null) {
            tipsFragment = BBSTipsTabFragment.newInstance();
        }

        return tipsFragment;
    }

    @Override
    public void onTabClick() {
        PointSDK.onEvent("main_click_tips_page");
        BBSPointUtils.trackEvent("main_tips_click");
    }
}
