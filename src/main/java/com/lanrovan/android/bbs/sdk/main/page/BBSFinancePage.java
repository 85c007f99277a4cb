/*
 * Supplies one bottom tab of the main screen: a title, a pair of icons, a finance fragment built
 * on demand, and click tracking. The icons are chosen afresh on each call from today's day of the
 * month, so the same page object can return different icons before and after midnight.
 */
package com.lanrovan.android.bbs.sdk.main.page;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.financetab.BBSFinanceTabFragment;

import java.util.Date;

public class BBSFinancePage extends BBSMainTabPage {

    private BBSFinanceTabFragment financeFragment;

    public BBSFinancePage(Activity activity, FragmentManager fragmentManager, int containerResId) {
        super(activity, fragmentManager, containerResId);
    }

    @Override
    public Fragment getFragment() {

        // The fragment is created on the first request and cached, so every later call returns the
        // same instance.
        if (financeFragment == null) {
            financeFragment = BBSFinanceTabFragment.newInstance();
        }

        return financeFragment;
    }

    @Override
    public String getTitle() {
        return "值得买";
    }

    @Override
    public void onTabClick() {
        PointSDK.onEvent("main_click_finance_page");
        BBSPointUtils.trackEvent("main_finance_click");
    }

    // A special icon is shown on the 18th day of each month
    @Override
    public int getPressedIconRes() {
        // Date.getDate gives the day of the month in the default time zone. On the 18th this
        // returns the _18 pressed icon; on the 17th or 19th it returns the regular one.
        Date date = new Date();
        return date.getDate() == 18
                ? R.mipmap.bbs_main_page_finance_tab_18_pressed
                : R.mipmap.bbs_main_page_finance_tab_pressed;
    }

    @Override
    public int getUnpressedIconRes() {
        Date date = new Date();
        return date.getDate() == 18
                ? R.mipmap.bbs_main_page_finance_tab_18_unpressed
                : R.mipmap.bbs_main_page_finance_tab_unpressed;
    }
}
