package com.lanrovan.android.bbs.lib.profession.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.Locale;

/**
 * Which app market this build was made for, by the market code of the host.
 */
public class BBSMarketCodeUtils {

    public static boolean isBaiduMarket() {
        return marketCode().contains("baidu");
    }

    public static boolean isXiaomiMarket() {
        return marketCode().contains("xiaomi");
    }

    private static String marketCode() {
        String code = SDKManager.getInstance().getMarketCode();
        return code == null ? "" : code.toLowerCase(Locale.US);
    }
}
