package com.lanrovan.android.socialsecurity.homepage.data.util;

import android.content.Context;

import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeFlowsResult;
import com.lanrovan.lib.extension.util.DimenUtils;

/**
 * Sizes and checks of the home page modules. A module shows its pictures as a list (one per row)
 * or two side by side.
 */
public class HomeFlowUtil {

    public static final int DISPLAY_TYPE_LIST = 1;
    public static final int DISPLAY_TYPE_DOUBLE = 2;

    /** A module card spans the screen less 16dp each side. */
    public static int getCardWidth(Context context) {
        return ScreenUtil.getScreenWidth(context) - DimenUtils.dpToPx(context, 32);
    }

    /** Each of two pictures side by side: half the card less 8dp between them. */
    public static int getInnerCardWidth(Context context) {
        return (getCardWidth(context) - DimenUtils.dpToPx(context, 8)) / 2;
    }

    public static boolean isValidDisplayType(int displayType) {
        return displayType == DISPLAY_TYPE_LIST || displayType == DISPLAY_TYPE_DOUBLE;
    }

    public static boolean hasHomeFlows(HomeFlowsResult result) {
        return result != null && result.homeFlows != null && !result.homeFlows.isEmpty();
    }

    /**
     * A module is shown when its type is known and it has its pictures: two for the double
     * module, at least one for the list.
     */
    public static boolean isDisplayable(HomeFlowsResult result) {
        if (!hasHomeFlows(result) || !isValidDisplayType(result.displayType)) {
            return false;
        }
        return result.displayType != DISPLAY_TYPE_DOUBLE || result.homeFlows.size() >= 2;
    }
}
