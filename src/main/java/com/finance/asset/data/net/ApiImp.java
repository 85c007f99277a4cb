package com.finance.asset.data.net;

import com.finance.asset.data.entity.AdBean;
import com.finance.asset.data.entity.AnnounceBean;
import com.finance.asset.data.entity.FpTabDataBean;
import com.finance.asset.data.entity.FundPositionAdBean;
import com.finance.asset.data.entity.MipNumBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.entity.TradeListBean;
import com.finance.asset.data.entity.UserLevelBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.finance.asset.data.entity.WelfareBean;
import com.lanrovan.android.financelib.http.LanrovanParser;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import rx.Observable;

/**
 * The asset servers: the user's positions and what is shown with them, and the trade records.
 * ApiHost (the API) and BaseUrl (the web pages) are set by FinanceAssetLauncher.
 */
public class ApiImp {

    public static String ApiHost = "https://api.example";
    public static String BaseUrl = "https://api.example/";

    private static final ApiImp INSTANCE = new ApiImp();

    public static ApiImp getInstance() {
        return INSTANCE;
    }

    /**
     * A web page of the finance site: "/m/page.htm" gives BaseUrl without its last slash followed
     * by the path.
     */
    public static String buildUrl(String path) {
        String base = BaseUrl.endsWith("/") ? BaseUrl.substring(0, BaseUrl.length() - 1) : BaseUrl;
        return base + path;
    }

    private static <T> Observable<T> get(String path, Type type) {
        return LanrovanParser.request(ApiHost + path, null, type);
    }

    /**
     * dataType 1 and 2 are the parts the server has at hand, 3 the whole list as of now.
     */
    public Observable<PositionListBean> getPositionList(String uid, int dataType) {
        return get("/finance/asset/positions?uid=" + uid + "&dataType=" + dataType, PositionListBean.class);
    }

    public Observable<MyAssetsInfoBean> getMyAssetsInfo() {
        return get("/finance/asset/info", MyAssetsInfoBean.class);
    }

    public Observable<WechatSubBindStatusBean> getWechatSubBindStatus() {
        return get("/finance/asset/wechat-bind", WechatSubBindStatusBean.class);
    }

    public Observable<AnnounceBean> getAnnouncement() {
        return get("/finance/asset/announce", AnnounceBean.class);
    }

    public Observable<UserLevelBean> getUserLevel() {
        return get("/finance/asset/user-level", UserLevelBean.class);
    }

    public Observable<AdBean> getAd() {
        return get("/finance/asset/ad", AdBean.class);
    }

    /**
     * Tells the server the user closed the ad, so it is not offered again.
     */
    public Observable<Void> reportAdClosed(String adId) {
        Map<String, String> params = Collections.singletonMap("id", adId);
        return LanrovanParser.request(ApiHost + "/finance/asset/ad/close", params, Void.class);
    }

    /**
     * The content of a position's detail; type -1 is the licaijin.
     */
    public Observable<FpTabDataBean> getPositionDetail(int id, int type) {
        return get("/finance/asset/position/detail?id=" + id + "&type=" + type, FpTabDataBean.class);
    }

    public Observable<MipNumBean> getMipNum() {
        return get("/finance/asset/mip-num", MipNumBean.class);
    }

    public Observable<FundPositionAdBean> getFundPositionAd() {
        return get("/finance/asset/fund-position-ad", FundPositionAdBean.class);
    }

    public Observable<WelfareBean> getWelfare() {
        return get("/finance/asset/welfare", WelfareBean.class);
    }

    /**
     * All trades, fund trades included; page starts at 1.
     */
    public Observable<TradeListBean> getTradeList(int page) {
        return get("/finance/asset/trades?page=" + page, TradeListBean.class);
    }

    /**
     * The trades of the small wallet, fund trades left out; page starts at 1.
     */
    public Observable<TradeListBean> getTradeRecords(int page) {
        return get("/finance/asset/trades?page=" + page + "&withoutFund=1", TradeListBean.class);
    }
}
