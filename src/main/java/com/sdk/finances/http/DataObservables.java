package com.sdk.finances.http;

import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.data.net.ApiImp;
import com.google.gson.reflect.TypeToken;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.sdk.finances.http.model.BannerBean;
import com.sdk.finances.http.model.FpTabListBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * The finance SDK's requests: the user's positions and trades (on the asset servers), the
 * market's tabs and the banners (on the finance site). Where a number of retries is given, a
 * failed request is sent again that many times.
 */
public class DataObservables {

    /**
     * dataType 1 and 2 are the parts the server has at hand, 3 the whole list as of now.
     */
    public static Observable<PositionListBean> getPositionList(int dataType) {
        return ApiImp.getInstance().getPositionList(String.valueOf(SDKManager.getInstance().getUserInfo().getUid()), dataType);
    }

    public static Observable<MyAssetsInfoBean> getMyAssetsInfo(int retries) {
        return ApiImp.getInstance().getMyAssetsInfo().retry(retries);
    }

    public static Observable<WechatSubBindStatusBean> getWechatSubBindStatus(int retries) {
        return ApiImp.getInstance().getWechatSubBindStatus().retry(retries);
    }

    public static Observable<TradeListBean> getTradeList(int page, int retries) {
        return ApiImp.getInstance().getTradeList(page).retry(retries);
    }

    public static Observable<FpTabListBean> getFpTabList(int dataType) {
        return LanrovanParser.request(JalvotraFundEnv.HostUrl + "/finance/api/fp-tabs?dataType=" + dataType, null, FpTabListBean.class);
    }

    public static Observable<ArrayList<BannerBean>> getBanners() {
        return LanrovanParser.request(JalvotraFundEnv.HostUrl + "/finance/api/banners", null, new TypeToken<ArrayList<BannerBean>>() {
        }.getType());
    }
}
