package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * One bill of a hand-entered loan, as the detail answer lists it.
 */
@Keep
public class SllManualLoanBill {
}
