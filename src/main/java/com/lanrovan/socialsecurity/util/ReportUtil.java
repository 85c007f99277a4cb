/*
 * Posts to the DJ host's user-info report endpoint, but only when the account manager reports a
 * logged-in user; otherwise nothing is sent.
 */
package com.lanrovan.socialsecurity.util;

import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.remote.RemoteClient;

public class ReportUtil {

    public static void reportUserInfo() {
        if (SDKManager.getInstance().getAccountManager().isLoggedIn()) {
            final String url = HostConfig.getHostDJ() + "/dj/report/v1/user-info";
            RemoteClient.postJsonRequest(url, null, null);
        }
    }
}
