/*
 * Fixed colour palettes for the navigation bar. NavBarImpl picks one per Style and reads
 * background, title, foreground and divider colours from it. Red and blue share white text and
 * icons with no divider; white uses black titles, blue icons and a visible divider. The divider
 * colour is read from app resources on every call.
 */
package com.android.wacai.webview.app.nav;

import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.android.wacai.webview.R;
import com.lanrovan.lib.common.sdk.SDKManager;

class NavBarThemes {
    /**
     * Colour values are ARGB ints, as the ColorInt annotations mark them.
     */
    interface INavBarTheme {
        @ColorInt int backgroundColor();
        @ColorInt int titleColor();
        @ColorInt int foregroundColor();
        boolean showDivider();
        int dividerColor();
    }

    /**
     * The background is the parsed main colour; title and icons are white, so contrast depends on
     * that background.
     */
    static class RedTheme implements INavBarTheme {
        private int mainColor = Color.parseColor("#d94b40");

        @Override
        public int backgroundColor() {
            return mainColor;
        }

        @Override
        public int titleColor() {
            return Color.WHITE;
        }

        @Override
        public int foregroundColor() {
            return Color.WHITE;
        }

        @Override
        public boolean showDivider() {
            return false;
        }

        @Override
        public int dividerColor() {
            // The resource is looked up through the SDK-wide context each call, so it follows the
            // current resources.
            return SDKManager.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
        }
    }

    /**
     * Matches RedTheme in every colour except its parsed background.
     */
    static class BlueTheme implements INavBarTheme {
        private int mainColor = Color.parseColor("#0097FF");

        @Override
        public int backgroundColor() {
            return mainColor;
        }

        @Override
        public int titleColor() {
            return Color.WHITE;
        }

        @Override
        public int foregroundColor() {
            return Color.WHITE;
        }

        @Override
        public boolean showDivider() {
            return false;
        }

        @Override
        public int dividerColor() {
            return SDKManager.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
        }
    }

    /**
     * Here mainColor is the icon and menu text colour, not the background, which is always white.
     */
    static class WhiteTheme implements INavBarTheme {

        private int mainColor = Color.parseColor("#0097FF");

        @Override
        public int backgroundColor() {
            return Color.WHITE;
        }

        @Override
        public int titleColor() {
            return Color.BLACK;
        }

        @Override
        public int foregroundColor() {
            return mainColor;
        }

        @Override
        public boolean showDivider() {
            // The only theme that shows a divider, separating the white bar from white page
            // content.
            return true;
        }

        @Override
        public int dividerColor() {
            return SDKManager.getInstance().getContext().getResources().getColor(R.color.webv_detail_divider);
        }
    }
}
