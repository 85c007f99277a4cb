/*
 * Response for a banner request whose "data" field holds the banner list; error, code and
 * needRetry are parsed into private fields that this class gives no accessor for.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.billbase.vo.BLBannerInfo;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankBaseResult;

import java.util.ArrayList;

public class BAABanner extends BAABankBaseResult<BAABanner> {

    @SerializedName("error")
    private Object error;
    @SerializedName("code")
    private int code;
    @SerializedName("needRetry")
    private Object needRetry;

    /**
     * Stays null when the response has no "data" field.
     */
    @SerializedName("data")
    private ArrayList<BLBannerInfo> bannerList;

    public ArrayList<BLBannerInfo> getBannerList() {
        // Returns the parsed list itself, or null if none was sent.
        return bannerList;
    }

}
