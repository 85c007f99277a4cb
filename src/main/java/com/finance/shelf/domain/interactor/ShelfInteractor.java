package com.finance.shelf.domain.interactor;

import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The data of the shelf page. Products are the page itself and fail it; banners, entrances,
 * gallery and the announcement are extras that are left out when they fail.
 */
public class ShelfInteractor {

    private final ApiImp api;

    public ShelfInteractor(ApiImp api) {
        this.api = api;
    }

    /**
     * A visitor who has not logged in counts as a new user.
     */
    public static boolean isNewUser() {
        return !SDKManager.getInstance().getUserInfo().isLoggedIn();
    }

    public Observable<List<BannerVM>> banners() {
        return api.getBanners().onErrorReturn(this.<List<BannerVM>>nothing());
    }

    public Observable<List<BannerVM>> gallery() {
        return api.getGallery().onErrorReturn(this.<List<BannerVM>>nothing());
    }

    public Observable<List<ShelfFunc>> entrances() {
        return api.getEntrances().onErrorReturn(this.<List<ShelfFunc>>nothing());
    }

    /**
     * The shelf's announcement, or nothing when there is none.
     */
    public Observable<List<AnnounceItemVM>> announcement() {
        return api.getAnnouncement(6).map(new Func1<AnnounceItemVM, List<AnnounceItemVM>>() {
            @Override
            public List<AnnounceItemVM> call(AnnounceItemVM announce) {
                return announce == null ? Collections.<AnnounceItemVM>emptyList() : Collections.singletonList(announce);
            }
        }).onErrorReturn(this.<List<AnnounceItemVM>>nothing());
    }

    public Observable<ArrayList<FpClassifyBean>> products(int dataId) {
        return api.getProducts(dataId);
    }

    private <T> Func1<Throwable, T> nothing() {
        return new Func1<Throwable, T>() {
            @Override
            public T call(Throwable throwable) {
                return null;
            }
        };
    }
}
