package com.lanrovan.android.socialsecurity.home.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.android.socialsecurity.home.SocialSecurityHomeSDKManager;
import com.lanrovan.android.socialsecurity.home.data.HomeAccount;
import com.lanrovan.android.socialsecurity.support.utils.StorageUtils;

/**
 * Keeps the account whose query timed out and starts the home service that polls for its card.
 */
public class PollTaskUtil {

    public static void startPollTask(Context context, HomeAccount account) {
        if (context == null || account == null || TextUtils.isEmpty(account.accountId)) {
            return;
        }
        StorageUtils.saveString("home_account_id", account.accountId);
        SocialSecurityHomeSDKManager.getInstance().startHomeService(context);
    }
}
