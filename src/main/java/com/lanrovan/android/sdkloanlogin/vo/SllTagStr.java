package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * One entry of a credit installment list.
 */
@Keep
public class SllTagStr {
}
