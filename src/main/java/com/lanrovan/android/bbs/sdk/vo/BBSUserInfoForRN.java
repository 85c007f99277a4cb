package com.lanrovan.android.bbs.sdk.vo;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * JSON keys come from the SerializedName values, so renaming these fields does not change the
 * payload seen on the React Native side.
 */
@Keep
public class BBSUserInfoForRN {
    @SerializedName(a = "host")
    private String mHost;

    @SerializedName(a = "tokenSign")
    private String mTokenSign;

    @SerializedName(a = "token")
    private String mToken;

    @SerializedName(a = "deviceid")
    private String mDeviceId;

    @SerializedName(a = "appver")
    private String mAppVersion;

    @SerializedName(a = "mc")
    private String mc;

    @SerializedName(a = "md")
    private String md;

    @SerializedName(a = "platform")
    private String mPlatform;

    @SerializedName(a = "isTest")
    private boolean mIsDebugMode;

    public BBSUserInfoForRN(BBSParamsForRNHost bbsParamsForRNHost) {
        // A null params object is allowed and leaves host as null.
        this.mHost = bbsParamsForRNHost == null ? null : bbsParamsForRNHost.getHost();
        // Each header value is cast to String, so a non-String value stored under one of these
        // keys throws ClassCastException here.
        mTokenSign = (String) BBSConfig.getHeaders().get("X-Access-Sign");
        mToken = (String) BBSConfig.getHeaders().get("X-Access-Token");
        mDeviceId = (String) BBSConfig.getHeaders().get("X-Deviceid");
        mAppVersion = (String) BBSConfig.getHeaders().get("X-Appver");
        mc = (String) BBSConfig.getHeaders().get("X-Mc");
        md = (String) BBSConfig.getHeaders().get("X-Md");
        mPlatform = (String) BBSConfig.getHeaders().get("X-Platform");
        // The JSON key is "isTest" but the value is the host's debug flag.
        mIsDebugMode = SDKManager.getInstance().getHostInfo().isDebug();
    }


}
