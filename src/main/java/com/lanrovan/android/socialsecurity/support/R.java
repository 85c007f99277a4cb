package com.lanrovan.android.socialsecurity.support;

public final class R {
    private R() {}
    public static final class style {
        private style() {}
        public static final int LanrovanBlueTheme = 2131755419;
        public static final int LanrovanDefaultTheme = 2131755420;
        public static final int LanrovanWhiteTheme = 2131755421;
    }
    public static final class string {
        private string() {}
        public static final int app_name = 2131689521;
        public static final int wac_auth_error = 2131690353;
        public static final int wac_offline_error = 2131690354;
        public static final int wac_parse_error = 2131690355;
        public static final int wac_service_error = 2131690356;
        public static final int wac_timeout_error = 2131690357;
        public static final int wac_volley_error = 2131690358;
    }
    public static final class layout {
        private layout() {}
        public static final int layout_set_debug_url = 2131427641;
    }
    public static final class id {
        private id() {}
        public static final int cancel = 2131296609;
        public static final int content = 2131296665;
        public static final int enter = 2131296788;
    }
    public static final class attr {
        private attr() {}
        public static final int tool_bar_background = 2130969278;
    }
    public static final class array {
        private array() {}
        public static final int carrier = 2130903056;
    }
}
