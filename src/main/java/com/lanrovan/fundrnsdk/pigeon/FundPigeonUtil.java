/*
 * Holds a private, shrink-protected event holder: point type, event code and string attributes.
 */
package com.lanrovan.fundrnsdk.pigeon;

import android.support.annotation.Keep;

import java.util.Map;

public class FundPigeonUtil {

    @Keep
    private class FundRNEventParam {
        String pointType;
        String eventCode;
        Map<String, String> attributes;
    }
}
