package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Answer of BBSAppEnvPigeonKey: whether the app runs on the special platform.
 */
@Keep
public class BBSAppEnvParamsForRN {
    public boolean specialPlatform;
}
