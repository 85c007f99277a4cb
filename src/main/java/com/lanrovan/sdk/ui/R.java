package com.lanrovan.sdk.ui;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int u_enter_from_bottom = 2130772040;
        public static final int u_exit_from_bottom = 2130772041;
    }

    public static final class attr {
        private attr() {
        }

        public static final int layoutManager = 2130968871;
        public static final int reverseLayout = 2130969098;
        public static final int spanCount = 2130969149;
        public static final int stackFromEnd = 2130969203;
    }

    public static final class color {
        private color() {
        }

        public static final int u_baseBG1 = 2131100408;
        public static final int u_baseColorBlack1 = 2131100409;
        public static final int u_baseColorBlue1 = 2131100410;
        public static final int u_baseColorDeepBlue1 = 2131100411;
        public static final int u_baseColorGray1 = 2131100412;
        public static final int u_baseColorGray2 = 2131100413;
        public static final int u_baseColorGray3 = 2131100414;
        public static final int u_baseColorGreen1 = 2131100415;
        public static final int u_baseColorRed1 = 2131100416;
        public static final int u_baseColorRed2 = 2131100417;
        public static final int u_baseColorRed3 = 2131100418;
        public static final int u_baseColorWhite1 = 2131100419;
        public static final int u_baseLine1 = 2131100420;
        public static final int u_baseLine2 = 2131100421;
        public static final int u_baseTransparent = 2131100422;
        public static final int u_split_color = 2131100423;
        public static final int u_trans_white_color = 2131100424;
        public static final int u_white_pressed = 2131100425;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165711;
        public static final int stock_dialog_round_corner = 2131166163;
        public static final int stock_round_corner = 2131166164;
        public static final int u_split_height = 2131166181;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int u_pressed_white = 2131232695;
        public static final int u_round_bottom = 2131232696;
        public static final int u_round_full = 2131232697;
        public static final int u_round_left_bottom = 2131232698;
        public static final int u_round_mid = 2131232699;
        public static final int u_round_right_bottom = 2131232700;
        public static final int u_round_smallcorner_bottom = 2131232701;
        public static final int u_round_smallcorner_full = 2131232702;
        public static final int u_round_smallcorner_top = 2131232703;
        public static final int u_round_top = 2131232704;
        public static final int u_top_round_transparent_bg = 2131232705;
    }

    public static final class id {
        private id() {
        }

        public static final int bottomBtn = 2131296584;
        public static final int btnCancel = 2131296589;
        public static final int btnOK = 2131296592;
        public static final int content = 2131296665;
        public static final int item_touch_helper_previous_elevation = 2131297058;
        public static final int tvFirstTitle = 2131297873;
        public static final int tvSecondTitle = 2131297912;
    }

    public static final class layout {
        private layout() {
        }

        public static final int u_dig_list = 2131427930;
        public static final int u_dig_listitem_tempalte = 2131427931;
        public static final int u_lay_dig_ok_cancel = 2131427932;
        public static final int u_lay_split = 2131427933;
    }

    public static final class string {
        private string() {
        }

        public static final int u_dig_cancel = 2131690349;
        public static final int u_str_dig_cancel = 2131690350;
        public static final int u_str_dig_confime = 2131690351;
    }

    public static final class style {
        private style() {
        }

        public static final int UBaseDialog = 2131755417;
        public static final int UIOSStyleDialog = 2131755418;
        public static final int u_bottom_dialog = 2131755712;
        public static final int u_enterExitFromBottomAnim = 2131755713;
        public static final int u_split_view_style = 2131755714;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = {
                16842948, 16842993,
                2130968824, 2130968825,
                2130968826, 2130968827,
                2130968828, 2130968871,
                2130969098, 2130969149,
                2130969203
        };
    }
}
