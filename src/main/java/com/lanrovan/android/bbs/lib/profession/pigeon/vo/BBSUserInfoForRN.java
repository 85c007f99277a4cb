/*
 * Gathers the request-header values and host address into one Gson-serializable object, mapped to
 * JSON keys by the SerializedName annotations. Every field is filled once in the constructor from
 * BBSHeaderConfig and SDKManager, so later header changes are not reflected in an existing
 * instance.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.bbs.lib.profession.config.BBSHeaderConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

@Keep
public class BBSUserInfoForRN {
    @SerializedName("host")
    private String mHost;

    @SerializedName("tokenSign")
    private String mTokenSign;

    @SerializedName("token")
    private String mToken;

    @SerializedName("deviceid")
    private String mDeviceId;

    @SerializedName("appver")
    private String mAppVersion;

    @SerializedName("mc")
    private String mc;

    @SerializedName("md")
    private String md;

    @SerializedName("platform")
    private String mPlatform;

    /**
     * The debug flag of the host app is exposed under the JSON key "isTest".
     */
    @SerializedName("isTest")
    private boolean mIsDebugMode;

    public BBSUserInfoForRN(BBSParamsForRNHost bbsParamsForRNHost) {
        // A null params object is accepted and leaves the host field null, while all other fields
        // are still filled.
        this.mHost = bbsParamsForRNHost == null ? null : bbsParamsForRNHost.getHost();
        // Each header is looked up by its exact header name through a separate getHeaders() call.
        mTokenSign = BBSHeaderConfig.getHeaders().get("X-Access-Sign");
        mToken = BBSHeaderConfig.getHeaders().get("X-Access-Token");
        mDeviceId = BBSHeaderConfig.getHeaders().get("X-Deviceid");
        mAppVersion = BBSHeaderConfig.getHeaders().get("X-Appver");
        mc = BBSHeaderConfig.getHeaders().get("X-Mc");
        md = BBSHeaderConfig.getHeaders().get("X-Md");
        mPlatform = BBSHeaderConfig.getHeaders().get("X-Platform");
        mIsDebugMode = SDKManager.getInstance().getHostInfo().isDebug();
    }


}
