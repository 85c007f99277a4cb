package com.finance.shelf.presentation.presenter;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.fragment.FpListFragment;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the entrances of the list's function bar; they are loaded once, and again on a refresh.
 */
public class FunctionBarPresenter {

    private final FpListFragment fragment;
    private boolean loaded;

    public FunctionBarPresenter(FpListFragment fragment) {
        this.fragment = fragment;
    }

    public void loadFunctions(boolean refresh) {
        if (loaded && !refresh) {
            return;
        }
        fragment.subscriptions.add(ApiImp.getInstance().getEntrances()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ShelfFunc>>() {
                    @Override
                    public void onNext(List<ShelfFunc> functions) {
                        loaded = true;
                        fragment.adapter.updateFunctionBar(functions);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
