/*
 * Mutable set of navigation bar settings in which "not set" is marked by null, INVALID_COLOR or
 * -1. merge overlays another option's set values onto this one. Nested types describe action
 * buttons, custom menu buttons (whose type comes from which field is filled) and press highlight
 * colours.
 */
package com.android.wacai.webview;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;

import rx.functions.Action1;

public class NavBarOption {

    /**
     * 导航栏是否显示
     */
    public Boolean visible;

    /**
     * 是否包含分割线
     */
    public Boolean divider;

    /**
     * 背景色是否渐变
     */
    public Boolean gradientBackgroundColor;

    /**
     * null means "not set" for merge. When set, the whole array replaces the current one.
     */
    public MenuBtn[] customButtons;
    public ActionBtn backButton;
    public ActionBtn closeButton;
    public static class ActionBtn {

        public ActionBtn() {}
        public ActionBtn(String icon, int iconResId, Boolean visible) {
            this.iconUrl = icon;
            this.iconResId = iconResId;
            this.visible = visible;
        }

        public String iconUrl;

        @DrawableRes
        public int iconResId;

        public Boolean visible;
    }

    public static class MenuBtn {

        public String iconUrl;

        @DrawableRes
        public int iconResId;

        public enum Type {
            IMAGE, TEXT, NULL
        }

        /**
         * Precedence: a non-empty iconUrl wins, then a non-zero drawable id, then non-empty text.
         * For example, iconUrl "" with iconResId 0 and text "Share" gives TEXT, and all three
         * empty gives NULL.
         */
        public Type getType() {
            if (!TextUtils.isEmpty(iconUrl)) {
                return Type.IMAGE;
            } else if (iconResId != 0) {
                return Type.IMAGE;
            } else if(!TextUtils.isEmpty(text)) {
                return Type.TEXT;
            } else {
                return Type.NULL;
            }
        }

        public String text;

        public String message;

        public Action1<View> clickAction;
    }

    public static class Highlight {
        public int onPressedColor;
        public int textColor;
    }

    public static enum Style {
        RED, WHITE, BLUE
    }

    /**
     * Integer.MIN_VALUE marks a colour as unset. merge never copies a colour equal to it, so that
     * exact int cannot be passed on as a real colour.
     */
    public static final int INVALID_COLOR = Integer.MIN_VALUE;

    public static boolean isValidColor(int color) {
        return color != INVALID_COLOR;
    }

    /**
     * Defaults to true. merge copies it without a null check, so a null from the incoming option
     * overwrites it.
     */
    public Boolean visibleAnim = true;
    public boolean animate;

    public Style style;

    public int dividerColor = INVALID_COLOR;
    public String title;
    public String subTitle;

    /**
     * -1 means unset. merge copies only values above 0, so 0 never overrides either.
     */
    public int titleFontSize = -1;

    public int subTitleFontSize = -1;
    public int backgroundColor = INVALID_COLOR;
    public int foregroundColor = INVALID_COLOR;
    public int titleColor = INVALID_COLOR;
    public Highlight highlight;

    /**
     * option must be non-null. Set fields replace this object's values, and unset ones leave them
     * alone. Object fields (highlight, buttons, arrays) are copied by reference, so both options
     * then share them.
     */
    public void merge(NavBarOption option) {

        if (option.visible != null) {
            this.visible = option.visible;
        }

        // visibleAnim and animate are always taken from the incoming option. For example,
        // this.animate true merged with a fresh option (animate false) becomes false.
        this.visibleAnim = option.visibleAnim;
        if (option.divider != null) {
            this.divider = option.divider;
        }

        if (option.dividerColor != INVALID_COLOR) {
            this.dividerColor = option.dividerColor;
        }

        if (option.style != null) {
            this.style = option.style;
        }

        if (option.title != null) {
            this.title = option.title;
        }

        if (option.subTitle != null) {
            this.subTitle = option.subTitle;
        }

        if (option.backgroundColor != INVALID_COLOR) {
            this.backgroundColor = option.backgroundColor;
        }

        if (option.foregroundColor != INVALID_COLOR) {
            this.foregroundColor = option.foregroundColor;
        }

        if (option.titleColor != INVALID_COLOR) {
            this.titleColor = option.titleColor;
        }

        if (option.highlight != null) {
            this.highlight = option.highlight;
        }

        if (option.backButton != null) {
            this.backButton = option.backButton;
        }

        if (option.closeButton != null) {
            this.closeButton = option.closeButton;
        }

        if (option.customButtons != null) {
            this.customButtons = option.customButtons;
        }

        if (option.customButtons != null) {
            this.customButtons = option.customButtons;
        }

        // Example: an incoming titleFontSize of -1 keeps the current size, while 16 replaces it.
        if (option.titleFontSize > 0) {
            this.titleFontSize = option.titleFontSize;
        }

        if (option.subTitleFontSize > 0) {
            this.subTitleFontSize = option.subTitleFontSize;
        }

        if (option.gradientBackgroundColor != null) {
            this.gradientBackgroundColor = option.gradientBackgroundColor;
        }

        this.animate = option.animate;

    }
}
