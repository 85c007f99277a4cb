package com.lanrovan.android.sdkemaillogin.utils;

import android.content.Context;

import com.lanrovan.android.sdkemaillogin.R;

/**
 * Bank icons by bank id: the drawable er_bank_&lt;id&gt; where the app has one, else the general
 * bank icon.
 */
public class ErResDataUtil {

    public static int getBankIconRes(Context context, Long bankId) {
        int id = bankId == null ? 0
                : context.getResources().getIdentifier("er_bank_" + bankId, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.er_bank_default;
    }
}
