/*
 * Holds one flag, isApp, set when constructed to the negation of
 * BBSLibConfig.isNotSpecialPlatform().
 */
package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;

@Keep
public class BBSRNResultSDKMode {
    public boolean isApp = !BBSLibConfig.isNotSpecialPlatform();
}
