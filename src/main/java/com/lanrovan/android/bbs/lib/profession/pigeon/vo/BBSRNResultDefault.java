package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * The empty answer of a pigeon call that only reports success.
 */
@Keep
public class BBSRNResultDefault {
}
