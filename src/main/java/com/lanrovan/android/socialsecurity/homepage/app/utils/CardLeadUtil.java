package com.lanrovan.android.socialsecurity.homepage.app.utils;

import com.lanrovan.android.socialsecurity.homepage.data.util.StorageUtils;

/**
 * The hint that the cards can be swiped: shown until the user has reached the last card once.
 */
public class CardLeadUtil {

    private static final String KEY_CARD_LEAD_SHOWN = "card_lead_shown";

    public static boolean isCardLeadShown() {
        return StorageUtils.getBoolean(KEY_CARD_LEAD_SHOWN, false);
    }

    public static void markCardLeadShown() {
        StorageUtils.saveBoolean(KEY_CARD_LEAD_SHOWN, true);
    }

    /**
     * Whether the page is the last of the cards, so there is nothing left to swipe to.
     */
    public static boolean isSequentialIndex(int count, int index) {
        return index >= count - 1;
    }
}
