package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.financelib.http.LanrovanParser;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The shelf servers: banners, entrances, announcements and products. ApiHost and NodeApiHost are
 * set by FinanceShelfLauncher.
 */
public class ApiImp {

    public static String ApiHost = "https://api.example";
    public static String NodeApiHost = "https://api.example";

    private static final ApiImp INSTANCE = new ApiImp();

    public static ApiImp getInstance() {
        return INSTANCE;
    }

    public Observable<List<BannerVM>> getBanners() {
        return LanrovanParser.request(NodeApiHost + "/finance/shelf/banners", null, new TypeToken<List<BannerVM>>() {
        }.getType());
    }

    public Observable<List<BannerVM>> getGallery() {
        return LanrovanParser.request(NodeApiHost + "/finance/shelf/gallery", null, new TypeToken<List<BannerVM>>() {
        }.getType());
    }

    public Observable<List<ShelfFunc>> getEntrances() {
        return LanrovanParser.request(NodeApiHost + "/finance/shelf/entrances", null, new TypeToken<List<ShelfFunc>>() {
        }.getType());
    }

    /**
     * The announcement shown at a place of the pages (4 the assets, 6 the shelf).
     */
    public Observable<AnnounceItemVM> getAnnouncement(int position) {
        return LanrovanParser.request(NodeApiHost + "/finance/shelf/announce?position=" + position, null, AnnounceItemVM.class);
    }

    /**
     * The product groups of a shelf; dataId 1 is the main shelf.
     */
    public Observable<ArrayList<FpClassifyBean>> getProducts(int dataId) {
        return LanrovanParser.request(ApiHost + "/finance/shelf/products?dataId=" + dataId, null, new TypeToken<ArrayList<FpClassifyBean>>() {
        }.getType());
    }
}
