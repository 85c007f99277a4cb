/*
 * Builds a snapshot of host, session and device values for the React Native layer. The private
 * constructor makes callers go through obtain, which fills every field at call time from fixed
 * strings and SDKManager.
 */
package com.lanrovan.fundrnsdk.vo;

import android.support.annotation.Keep;
import android.util.Log;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 基金用户数据
 */
@Keep
public class FundUserInfoForRN {

    private String fundHost;    //基金用的host

    private String stockHost;

    private String token;

    private String tokenSign;

    private String deviceId;

    private String platform;

    private String appver;

    private String mc;

    private boolean isTest;

    private FundUserInfoForRN() {

    }

    /**
     * Each call returns a new object. Later changes in SDKManager, such as a new token, show only
     * in objects built after them.
     */
    public static FundUserInfoForRN obtain() {

        FundUserInfoForRN fundUserInfoForRN = new FundUserInfoForRN();

        fundUserInfoForRN.fundHost = "https://fund.example";
        fundUserInfoForRN.stockHost = "https://stock.example";
        fundUserInfoForRN.token = SDKManager.getInstance().getUserConfig().getToken();
        fundUserInfoForRN.tokenSign = "";
        fundUserInfoForRN.deviceId = SDKManager.getInstance().getDeviceId();
        // Turns the platform int into decimal text, e.g. 2 becomes "2".
        fundUserInfoForRN.platform = String.valueOf(SDKManager.getInstance().getPlatform());
        Log.d("FundUserInfoForRN", "platform:" + fundUserInfoForRN.platform);
        fundUserInfoForRN.appver = SDKManager.getInstance().getAppVersion();
        fundUserInfoForRN.mc = SDKManager.getInstance().getMarketCode();
        Log.d("FundUserInfoForRN", "mc:" + fundUserInfoForRN.mc);
        // isTest is always false on this path.
        fundUserInfoForRN.isTest = false;

        return fundUserInfoForRN;
    }
}
