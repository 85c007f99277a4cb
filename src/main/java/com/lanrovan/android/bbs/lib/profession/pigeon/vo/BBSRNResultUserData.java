/*
 * Builds a Gson-serializable snapshot of the current login flag and host user id. take() reads
 * both values at the moment it is called, so each result reflects state at that call only.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

@Keep
public class BBSRNResultUserData {
    @SerializedName("isLogin")
    private boolean mIsLogin;

    @SerializedName("uid")
    private String mUid;

    public static BBSRNResultUserData take() {
        BBSRNResultUserData BBSRNResultUserData = new BBSRNResultUserData();
        BBSRNResultUserData.mIsLogin = BBSLoginStateUtils.isLogin();
        // The uid is stored as text, whatever numeric or object type the host info returns.
        BBSRNResultUserData.mUid = String.valueOf(SDKManager.getInstance().getHostInfo().getUid());
        return BBSRNResultUserData;
    }
}
