package com.lanrovan.android.socialsecurityloansdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The loan servers the debug settings screen offers, by the key it stores under "SP_KEY_API".
 */
public class Constant {

    public static final Map<String, String> URLS = new LinkedHashMap<>();

    static {
        URLS.put("ROOT_ONLINE_URL", "https://site.quickcredit.example/social");
        URLS.put("ROOT_TEST_URL", "http://loan-portal.env1.staging.lender-internal.example/social");
    }
}
