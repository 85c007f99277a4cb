package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Payload of BBSURLLaunch: the link of the native page to open.
 */
@Keep
public class BBSParamsForLaunchNativePage {
    public String url;
}
