package com.lanrovan.sdk.stocktrade.link;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int tool_bar_background = 2130969278;
    }

    public static final class style {
        private style() {
        }

        public static final int LanrovanBlueTheme = 2131755419;
        public static final int LanrovanDefaultTheme = 2131755420;
        public static final int LanrovanWhiteTheme = 2131755421;
    }
}
