package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Answer of BBSSelectSex.
 */
@Keep
public class BBSRNResultForSex {
    /**
     * 1 male, 2 female, 0 unknown.
     */
    public int sex;
}
