package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

/**
 * Payload of BBSClosePage; the page to close is the calling one.
 */
@Keep
public class BBSParamsForClosePage {
}
