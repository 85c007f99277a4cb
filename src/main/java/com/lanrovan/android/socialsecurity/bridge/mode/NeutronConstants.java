package com.lanrovan.android.socialsecurity.bridge.mode;

public class NeutronConstants {

    public static final String USER_LOGIN = "nt://sdk-user/login";
    public static final String USER_LOGOUT = "nt://sdk-user/logout";
    public static final String GET_USER_INFO = "nt://sdk-user/getuserinfo";
    public static final String LOAN_SERVICE_URL = "nt://social-security-bridge/customer-service?type=1";
    public static final String NORMAL_SERVICE_URL = "nt://social-security-bridge/customer-service?type=0";
    public static final String TAB_ASSETS = "nt://sdk-finance-asset/get-asset";
    public static final String TAB_FINANCE = "nt://sdk-finance-shelf/get-shelf";
    /**
     * Already carries a lanrovanClientNav=0 query, so any further parameters must be joined with &
     * rather than ?.
     */
    public static final String TAB_FUND = "nt://sdk-fund-wax/fund-shelf?lanrovanClientNav=0";
    public static final String TAB_SETTINGS = "nt://sdk-finance-asset/open-settings";
    public static final String MESSAGE_CENTER = "nt://sdk-message/showmessages";
    public static final String SHARE = "nt://sdk-share/unify-share";
    /**
     * These two end in "url=", so the caller appends the URL value; ACCOUNT_DETAIL likewise ends
     * in "?" and expects parameters to be appended.
     */
    public static final String LOG_COMMON_POINT = "nt://sdk-maidian/logCommonPoint?url=";
    public static final String LOG_CUSTOM_POINT = "nt://sdk-maidian/logCustomPoint?url=";
    public static final String ACCOUNT_LOGIN = "nt://social-security-home-index/account_login";
    public static final String ACCOUNT_DETAIL = "nt://social-security-detail/insurance-detail?";
    public static final String OPEN_FINANCE_ASSETS = "nt://social-security-bridge/open_finance_assets";
    public static final String MY_TEL_BILL = "nt://social-security-home-index/my_tel_bill";
    public static final String INVITATION_LIST = "nt://social-security-home-index/invitation_list";
}
