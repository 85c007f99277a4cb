package com.lanrovan.android.rxactivityresult;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131689521;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_Transparent = 2131755408;
    }
}
