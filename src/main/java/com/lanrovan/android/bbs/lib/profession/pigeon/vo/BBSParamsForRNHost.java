/*
 * Returns a host from BBSHostConfig based on hostType: "bbs_node" gives the web host, while "bbs",
 * null or any other value gives the BBS host.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

@Keep
public class BBSParamsForRNHost {

    public String hostType;

    public String getHost() {
        if (TextUtils.equals(hostType, "bbs")) {
            return BBSHostConfig.getBbsHost();
        }else if (TextUtils.equals(hostType, "bbs_node")) {
            return BBSHostConfig.getBbsWebHost();
        }else{
            return BBSHostConfig.getBbsHost();
        }
    }
}
