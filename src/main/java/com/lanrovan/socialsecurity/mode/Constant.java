package com.lanrovan.socialsecurity.mode;

import android.Manifest;

public interface Constant {
    /**
     * Constant names and values do not match one to one: KEY_INTERCEPT_BACK_EVENT holds
     * djInterceptBackButton. Search by value when tracing usages.
     */
    String KEY_OPEN_POPUP = "djOpenPopup";
    String KEY_CLEAN_BACK_BUTTON = "djCleanBackButton";
    String KEY_INTERCEPT_BACK_EVENT = "djInterceptBackButton";
    String KEY_INTERCEPT = "intercept";

    /**
     * READ_PHONE_STATE is a dangerous permission from Android 6.0 on, so it has to be granted at
     * runtime as well as declared in the manifest.
     */
    String[] PERMISSIONS_LIST = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 退出登录
     */
    String USER_LOGOUT = "nt://sdk-user-social-security/logout";

    /**
     * 首页tab
     */
    String NEUTRON_HOME_TAB = "nt://social-security-home-page/homePageTab";

    /**
     * 首页金融专区
     */
    String NEUTRON_FINANCE_TAB = "nt://social-security-bridge/finance";

    /**
     * 首页金融专区(新用户)
     */
    String NEUTRON_FINANCE_NEW_TAB = "nt://social-security-bridge/finance_new_user";

    /**
     * 首页社区
     */
    String NEUTRON_COMMUNITY_TAB = "nt://social-security-home-page/communityPage";

    /**
     * 校验手势密码
     */
    String NEUTRON_VERIFY_GESTURE_PASSWORD = "nt://social-security-gesture-password/setStatus?isValidateGesture=true";

    /**
     * 隐藏浮球
     */
    String NEUTRON_HIDE_INDICATOR = "nt://sdk-warehouse/hide-indicator";

    /**
     * 点击首页主页tab
     */
    String NEUTRON_CLICK_HOME_TAB = "nt://a-social-security/select_home_tab";

    /**
     * 点击首页金融tab
     */
    String NEUTRON_CLICK_FINANCE_TAB = "nt://social-security-bridge/finance_new_user_tab_select";

    /**
     * 点击首页贷款tab
     */
    String NEUTRON_CLICK_LOAN_TAB = "nt://social-security-bridge/loanPage_tab_select";

    /**
     * 点击首页社区tab
     */
    String NEUTRON_CLICK_COMMUNITY_TAB = "nt://social-security-home-page/didSelectCommunityTab";

    /**
     * 点击首页我的tab
     */
    String NEUTRON_CLICK_MINE_TAB = "nt://social-security-mine/select_mine_tab";

    /**
     * 首页默认页
     */
    String NEUTRON_DEFAULT_PAGE = "nt://a-social-security/neutron_default_page";

    /**
     * 点击首页主页tab(首页SDK)
     */
    String NEUTRON_CLICK_HOME_SDK_TAB = "nt://social-security-home-page/didSelectHomeTab";

    /**
     * 首页贷款tab
     */
    String NEUTRON_LOAN_TAB = "nt://a-social-security/getOfaFragment";

    /**
     * 首页我的tab
     */
    String NEUTRON_MINE_TAB = "nt://social-security-mine/index";

    /**
     * 获取tabBar信息
     */
    String NEUTRON_FETCH_TAB_INFO = "nt://sdk-warehouse/get-tab-bar-info";

    /**
     * 蜃境激活标记
     */
    String MIRAGE_TANK_PASS_FLAG = "MIRAGE_TANK_PASS_FLAG";

    /**
     * PUSH_UUID, PUSH_URL and PUSH_TITLE each hold their own name as text.
     */
    String PUSH_UUID = "PUSH_UUID";

    String PUSH_URL = "PUSH_URL";

    String PUSH_TITLE = "PUSH_TITLE";

    /**
     *判断是否是从service过来的
     */
    String IS_FROM_SERVICE = "IS_FROM_SERVICE";

}
