/*
 * Reports page enter and exit events for a fragment to BBSPointUtils, keyed by its class name, but
 * only after setPointTrackingEnabled(true). The resumed flag ties lifecycle and hide/show events
 * together so that each visible stretch gets one enter and one exit: onResume enters once,
 * onHiddenChanged toggles while resumed, and onStop exits if the fragment is visible. It also lets
 * the host activity colour the status bar and ask whether back presses are intercepted.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;

public class BBSBaseFragment extends Fragment {

    /**
     * @param color 状态栏颜色
     */
    public void applyStatusBarColor(int color) {
        // Does nothing when the fragment is detached or hosted by any other kind of activity.
        if (getActivity() instanceof BBSBaseActivity) {
            ((BBSBaseActivity) getActivity()).setStatusBarColor(color);
        }
    }

    /**
     * 当前Fragment是否被恢复了
     */
    private boolean resumed;

    @Override
    public void onResume() {
        super.onResume();
        // The flag stops a second enter event when onResume repeats without an onStop in between.
        if (!resumed && !isHidden()) {
            trackPageEnter(getClass().getName());
        }
        resumed = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        if (!isHidden()) {
            trackPageExit(getClass().getName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show before the first resume, or after onStop, is not counted, because
        // onResume and onStop report those transitions themselves.
        if (resumed) {
            if (hidden) {
                trackPageExit(getClass().getName());
            } else {
                trackPageEnter(getClass().getName());
            }
        }
    }

    private boolean pointTrackingEnabled;

    /**
     * 打开点上报统计
     *
     * @param pointTrackingEnabled 是否上报
     */
    public void setPointTrackingEnabled(boolean pointTrackingEnabled) {
        this.pointTrackingEnabled = pointTrackingEnabled;
    }

    /**
     * 页面进入统计
     *
     * @param pageName 页面名称
     */
    public void trackPageEnter(String pageName) {
        if (pointTrackingEnabled) {
            BBSPointUtils.onPageStart(pageName);
            // getPageName returns null here, so only subclasses that override it also send a page
            // view.
            if (!TextUtils.isEmpty(getPageName())) {
                BBSPointUtils.onPageView(getPageName());
            }
        }
    }

    /**
     * 页面退出统计
     *
     * @param pageName 页面名称
     */
    public void trackPageExit(String pageName) {
        if (pointTrackingEnabled) {
            BBSPointUtils.onPageEnd(pageName);
        }
    }

    /**
     * 是否拦截 back按钮
     *
     * @return true:拦截, false: 不拦截
     */
    public boolean interceptBackPressed() {
        // BBSBaseFragmentActivity.onBackPressed consults this method; returning true stops the
        // activity from handling back.
        return false;
    }

    /**
     * @return 当前Fragment的页面名称
     */
    protected String getPageName() {
        return null;
    }

}
