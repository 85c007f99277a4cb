package com.jalvotra.financessdk.app.presenter;

import com.jalvotra.financessdk.app.fragment.BannerFpListFragment;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.BannerBean;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the banners of a fund list into its banner; the default banner stays when none load.
 */
public class DefaultBannerFpListPresenter extends AbListFragmentPresenter {

    private final BannerFpListFragment fragment;

    public DefaultBannerFpListPresenter(BannerFpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData() {
        // the fragment takes the banners only while it is shown
        DataObservables.getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<BannerBean>>() {
                    @Override
                    public void call(ArrayList<BannerBean> banners) {
                        fragment.setBanners(banners);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
