package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Answer of BBSSelectPortrait.
 */
@Keep
public class BBSRNResultForAvatar {
    /**
     * The uploaded avatar's path on the account server.
     */
    public String portrait;
}
