package com.lanrovan.android.sdkmanuallogin.utils;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Bank icons by bank id: the drawable bank_&lt;id&gt; where the app has one, else bank_10.
 */
public class SmlResUtils {

    public static int getBankResId(long bankId) {
        android.content.Context context = SDKManager.getInstance().getContext();
        int id = context.getResources().getIdentifier("bank_" + bankId, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.bank_10;
    }
}
