package com.jalvotra.financessdk;

/**
 * The resources of the finance SDK that its screens name through this class.
 */
public final class FinanceResources {

    public static final class ResLayout {
        public static final int fin_sdk_fragment_finance_market = R.layout.fin_sdk_fragment_finance_market;
        public static final int fin_sdk_activity_fund_list = R.layout.fin_sdk_activity_fund_list;
        public static final int fin_sdk_fragment_webview = R.layout.fin_sdk_fragment_webview;
        public static final int fin_sdk_wv_custom_title = R.layout.fin_sdk_wv_custom_title;
        public static final int wv_custom_title = R.layout.wv_custom_title;
        public static final int fin_sdk_tab_left_indicator = R.layout.fin_sdk_tab_left_indicator;
        public static final int fin_sdk_tab_midle_indicator = R.layout.fin_sdk_tab_midle_indicator;
        public static final int fin_sdk_tab_right_indicator = R.layout.fin_sdk_tab_right_indicator;
    }

    public static final class ResId {
        public static final int content = R.id.content;
        public static final int wv_content = R.id.wv_content;
        public static final int rgTitleTab = R.id.rgTitleTab;
        public static final int pager = R.id.pager;
        public static final int llEmpty = R.id.llEmpty;
        public static final int tvTitle = R.id.tvTitle;
        public static final int pull_refresh_empty_scrollview = R.id.pull_refresh_empty_scrollview;
        public static final int fin_sdk_view_bind_data = R.id.fin_sdk_view_bind_data;
    }

    public static final class ResString {
        public static final int fin_sdk_pwd_outOfDate = R.string.fin_sdk_pwd_outOfDate;
        public static final int fin_sdk_finance_market = R.string.fin_sdk_finance_market;
    }
}
