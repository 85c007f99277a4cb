package com.lanrovan.android.socialsecurity.bridge;

public class NeutronConstant {
    /**
     * loanPage tab 选择的 neutron 地址
     */
    public static String LOAN_PAGE_TAB_SELECT_URL = "nt://social-security-bridge/loanPage_tab_select";

    /**
     * 理财新用户 tab 选择的 neutron 地址
     */
    public static String FINANCE_NEW_USER_TAB_SELECT_URL = "nt://social-security-bridge/finance_new_user_tab_select";
}
