package com.finance.shelf.shelf2.presentation.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.shelf2.presentation.Constants;
import com.finance.shelf.shelf2.presentation.view.list.controllers.ShelfController;
import com.lanrovan.android.finance.domain.model.Announce;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.More;
import com.lanrovan.android.finance.domain.model.ShelfFunc;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.sdkfinanceshelf.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The new shelf: its announcement, banners, entrances, product groups and "more" row, as epoxy
 * models built by a ShelfController from one answer of the shelf server.
 */
public class Shelf2Fragment extends Fragment {

    private final ShelfController controller = new ShelfController();
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.sdk_finance_shelf2_fragment, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(controller.getAdapter());
        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscription = LanrovanParser.<Shelf>request(Constants.ApiHost + "/finance/shelf2/home", null, Shelf.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Shelf>() {
                    @Override
                    public void call(Shelf shelf) {
                        if (shelf == null) {
                            return;
                        }
                        controller.setAnnounce(shelf.announce);
                        controller.setBanners(shelf.banners);
                        controller.setShelfFunc(shelf.shelfFunc);
                        controller.setClassifies(shelf.classifies);
                        controller.setMore(shelf.more);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        controller.setData();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        subscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * The answer of the shelf server.
     */
    static class Shelf {
        Announce announce;
        List<Banner> banners;
        List<ShelfFunc> shelfFunc;
        List<Classify> classifies;
        More more;
    }
}
