package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.sdk.billbase.vo.BLBannerInfo;

import java.util.ArrayList;

/**
 * The banners of the Huabei import's success page.
 */
@Keep
public class ShbBannerList implements CCMObjectConvertable<ShbBannerList> {
    private ArrayList<BLBannerInfo> list;

    public ArrayList<BLBannerInfo> getList() {
        return list;
    }

    @Override
    public ShbBannerList fromJson(String json) {
        ShbBannerList result = new ShbBannerList();
        result.list = new Gson().fromJson(json, new TypeToken<ArrayList<BLBannerInfo>>() {
        }.getType());
        return result;
    }
}
