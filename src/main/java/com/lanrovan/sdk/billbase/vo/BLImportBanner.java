/*
 * Holds the carousel banner list and builds it from JSON through the BLStringConvertable contract.
 */
package com.lanrovan.sdk.billbase.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.sdk.billbase.remote.BLStringConvertable;

import java.util.ArrayList;

@Keep
public class BLImportBanner implements BLStringConvertable<BLImportBanner> {

    //轮播图内容
    private ArrayList<BLBannerInfo> bannerlist;

    public ArrayList<BLBannerInfo> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(ArrayList<BLBannerInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public BLImportBanner() {
    }

    public BLImportBanner(ArrayList<BLBannerInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }

    /**
     * Reads the JSON as a bare array of BLBannerInfo, not as an object with a bannerlist key. It
     * wraps the result in a new instance and leaves this one unchanged.
     */
    @Override
    public BLImportBanner fromJson(String json) {
        ArrayList<BLBannerInfo> bannerInfos = new Gson().fromJson(json, new TypeToken<ArrayList<BLBannerInfo>>() {
        }.getType());
        return new BLImportBanner(bannerInfos);
    }
}
