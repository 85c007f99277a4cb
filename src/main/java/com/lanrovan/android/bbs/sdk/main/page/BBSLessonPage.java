/*
 * Supplies the lesson tab of the main screen and decides whether the tab is shown at all.
 * Visibility depends on the market the build targets, or else on a preference flag kept per app
 * version. Click tracking fires only for the two named markets.
 */
package com.lanrovan.android.bbs.sdk.main.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSMarketCodeUtils;
import com.lanrovan.android.bbs.sdk.lessontab.BBSLessonTabFragment;
import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSLessonPage extends BBSMainTabPage {

    private BBSLessonTabFragment lessonFragment;

    public BBSLessonPage(Activity activity, FragmentManager fragmentManager, int containerResId) {
        super(activity, fragmentManager, containerResId);
    }

    @Override
    public String getTitle() {
        return "公开课";
    }

    @Override
    public int getPressedIconRes() {
        return R.mipmap.bbs_main_page_lesson_tab_pressed;
    }

    @Override
    public int getUnpressedIconRes() {
        return R.mipmap.bbs_main_page_lesson_tab_unpressed;
    }

    @Override
    public Fragment getFragment() {

        if (lessonFragment == null) {
            lessonFragment = BBSLessonTabFragment.newInstance();
        }

        return lessonFragment;
    }

    @Override
    public void onTabClick() {
        // The two checks are independent. A build that matches neither market sends no event on
        // click, and this tab never calls BBSPointUtils.
        if (BBSMarketCodeUtils.isBaiduMarket()) {
            PointSDK.onEvent("baidu_lesson");
        }

        if (BBSMarketCodeUtils.isXiaomiMarket()) {
            PointSDK.onEvent("xiaomi_lesson");
        }
    }

    public static boolean isLessonTabVisible() {
        // Because of short-circuit order, the preference is read only when the build matches
        // neither market.
        return BBSMarketCodeUtils.isBaiduMarket() || BBSMarketCodeUtils.isXiaomiMarket() || isMenuSwitchEnabled();
    }

    private static boolean isMenuSwitchEnabled() {
        // The key is the fixed prefix followed by the app version, so each version keeps its own
        // flag. True is passed as the default, which leaves the tab visible when no value has been
        // stored.
        return BBSSharedPreferencesUtils.getBoolean("BBS", "menu_switch_prefix" + SDKManager.getInstance().getAppVersion(), true);
    }
}
