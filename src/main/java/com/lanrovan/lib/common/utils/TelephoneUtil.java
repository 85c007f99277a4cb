package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtil {
    /** The SIM's subscriber id; null without a SIM or without the permission to read it. */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
