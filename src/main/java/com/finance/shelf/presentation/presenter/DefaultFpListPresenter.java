package com.finance.shelf.presentation.presenter;

import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.fragment.FpListFragment;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the product groups of the list's shelf (its dataId) into its rows; a refresh ends the
 * pull whether or not the load worked.
 */
public class DefaultFpListPresenter extends AbListFragmentPresenter {

    private final FpListFragment fragment;

    public DefaultFpListPresenter(FpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData() {
        fragment.subscriptions.add(ApiImp.getInstance().getProducts(fragment.getDataId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<FpClassifyBean>>() {
                    @Override
                    public void onNext(ArrayList<FpClassifyBean> classifies) {
                        fragment.adapter.setItems(fragment.convertItems(classifies == null ? new ArrayList<FpClassifyBean>() : classifies));
                    }

                    @Override
                    public void onCompleted() {
                        stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshing();
                    }
                }));
    }

    @Override
    public void refreshData() {
        loadData();
    }

    private void stopRefreshing() {
        if (fragment.refreshLayout != null) {
            fragment.stopRefreshing();
        }
    }
}
