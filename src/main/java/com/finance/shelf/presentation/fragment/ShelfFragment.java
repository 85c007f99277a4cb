/*
 * Shows the finance shelf as a RecyclerView of view models fed by ShelfPresenter, which drives the
 * fragment through the ContractShelf.View methods to reset, set or add items and to bind the
 * shelf. onViewCreated sets up the pull-to-refresh header, registers one adapter delegate per row
 * kind and asks for the first load. A pull, the end of a countdown and an account-change broadcast
 * each reload with loadData(false). When the bound shelf has countdown items, a one-second timer
 * advances their clock and rewrites the visible countdown labels, found through countDownViews.
 */
package com.finance.shelf.presentation.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.ContractShelf;
import com.finance.shelf.presentation.adapter.AnnounceAdapterDelegate;
import com.finance.shelf.presentation.adapter.BannerAdapterDelegate;
import com.finance.shelf.presentation.adapter.BaseItemAdapterDelegate;
import com.finance.shelf.presentation.adapter.DividerAdapterDelegate;
import com.finance.shelf.presentation.adapter.DownCountAdapterDelegate;
import com.finance.shelf.presentation.adapter.EmptyAdapterDelegate;
import com.finance.shelf.presentation.adapter.ErrorAdapterDelegate;
import com.finance.shelf.presentation.adapter.FunctionBarAdapterDelegate;
import com.finance.shelf.presentation.adapter.GalleryAdapterDelegate;
import com.finance.shelf.presentation.adapter.HistoryAdapterDelegate;
import com.finance.shelf.presentation.adapter.PieAdapterDelegate;
import com.finance.shelf.presentation.adapter.SectionAdapterDelegate;
import com.finance.shelf.presentation.adapter.SeeMoreAdapterDelegate;
import com.finance.shelf.presentation.adapter.SoldOutAdapterDelegate;
import com.finance.shelf.presentation.adapter.SpaceAdapterDelegate;
import com.finance.shelf.presentation.presenter.ShelfPresenter;
import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.finance.shelf.presentation.widget.PtrClassicFrameLayoutExt;
import com.finance.shelf.presentation.widget.PullToRefreshHeader;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.assist.Log;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 理财超市
 */
public class ShelfFragment extends Fragment implements ContractShelf.View<ViewModel> {

    private static final String TAG = "ShelfFragment";

    /**
     * Taken from the "param1" argument in onCreate and returned by getArgument; stays null without
     * arguments.
     */
    private String argument;
    public RecyclerView recyclerView;
    public PtrClassicFrameLayoutExt refreshLayout;
    public MultiTypeAdapter<ViewModel> adapter;
    private ContractShelf.Presenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * The running countdown timer; bindShelf removes it from the composite, which unsubscribes it,
     * before a new one can start.
     */
    private Subscription countDownSubscription;
    /**
     * Shared with DownCountAdapterDelegate and keyed by a view model's hashCode; weak references,
     * so holding an entry does not keep a TextView alive.
     */
    private SparseArray<WeakReference<TextView>> countDownViews = new SparseArray<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private View rootView;
    private AccountChangedReceiver accountReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument = getArguments().getString("param1");
        }

        // Registered in onCreate and removed in onDestroy, so it lives across view re-creation;
        // the action must match the check in onReceive.
        accountReceiver = new AccountChangedReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountReceiver, new IntentFilter("finance_shelf_account_status_changed"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.sdk_finance_shelf_fragment_shelf, container, false);
        return rootView;
    }

    /**
     * 页面显示状态变化时通知presenter
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter decides what a show or hide means; the hidden flag is not passed on.
        presenter.onVisibilityChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up on rootView, the view returned from onCreateView.
        refreshLayout = (PtrClassicFrameLayoutExt)rootView.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);

        // A new presenter is made for each created view and destroyed in onDestroyView.
        presenter = new ShelfPresenter(this, new ShelfInteractor(ApiImp.getInstance()));

        PullToRefreshHeader headerView = new PullToRefreshHeader(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new PtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads with false, while the first load in this method passes true.
                presenter.loadData(false);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter<>();
        recyclerView.setAdapter(adapter);

        adapter.addDelegate(new BannerAdapterDelegate(getActivity()));
        adapter.addDelegate(new AnnounceAdapterDelegate(getActivity(), adapter));
        adapter.addDelegate(new FunctionBarAdapterDelegate(getActivity()));
        adapter.addDelegate(new GalleryAdapterDelegate(getActivity()));
        adapter.addDelegate(new SectionAdapterDelegate(getActivity()));
        adapter.addDelegate(new DividerAdapterDelegate(getActivity()));
        // Gets the shared countDownViews map, so the countdown timer can find the labels it binds.
        adapter.addDelegate(new DownCountAdapterDelegate(getActivity(), countDownViews));
        adapter.addDelegate(new EmptyAdapterDelegate(getActivity()));
        adapter.addDelegate(new ErrorAdapterDelegate(getActivity()));
        adapter.addDelegate(new HistoryAdapterDelegate(getActivity()));
        adapter.addDelegate(new PieAdapterDelegate(getActivity()));
        adapter.addDelegate(new BaseItemAdapterDelegate(getActivity()));
        adapter.addDelegate(new SeeMoreAdapterDelegate(getActivity()));
        adapter.addDelegate(new SoldOutAdapterDelegate(getActivity()));
        adapter.addDelegate(new SpaceAdapterDelegate(getActivity()));

        presenter.loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timers are stopped before the presenter is destroyed, so no tick or completion reaches a
        // torn-down presenter.
        subscriptions.clear();
        presenter.destroy();
    }

    @Override
    public void resetList() {
        // Ends a running pull refresh first, then empties the adapter.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        adapter.clear();
    }

    @Override
    public void addItems(List<ViewModel> items) {
        // Null or empty lists are ignored, unlike setItems, which passes any list straight to the
        // adapter.
        if (items != null && items.size() > 0) {
            adapter.addItems(items);
        }
    }

    @Override
    public void setItems(List<ViewModel> items) {
        adapter.setItems(items);
    }

    @Override
    public void addItem(ViewModel item) {
        if (item != null) {
            adapter.addItem(item);
        }
    }

    @Override
    public void setItem(ViewModel item) {
        adapter.setItem(item);
    }

    @Override
    public void bindShelf(ShelfVM viewModel) {
        // Any earlier timer is stopped first, so at most one timer runs, and a shelf without
        // countdowns just stops it.
        if (countDownSubscription != null) {
            subscriptions.remove(countDownSubscription);
        }
        if (viewModel != null && viewModel.hasCountDown) {
            startCountDown(viewModel.items);
        }
    }

    private void startCountDown(final List<ViewModel> itemsViewModels) {
        // Each tick moves to the main thread before touching view models or views. flatMap then
        // emits every countdown item, with its nowTime advanced by 1000 ms.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<CountDownProductItemVM>>() {
                    @Override
                    public Observable<CountDownProductItemVM> call(final Long aLong) {
                        return Observable.from(itemsViewModels)
                                .filter(new Func1<ViewModel, Boolean>() {
                                    @Override
                                    public Boolean call(ViewModel itemsViewModel) {
                                        //只保留倒计时类型的item
                                        return itemsViewModel.getViewType() == 0;
                                    }
                                })
                                .map(new Func1<ViewModel, CountDownProductItemVM>() {
                                    @Override
                                    public CountDownProductItemVM call(ViewModel itemsViewModel) {
                                        CountDownProductItemVM viewModel = (CountDownProductItemVM)itemsViewModel;
                                        // Changes the shared view model itself, so the advanced
                                        // time is kept from tick to tick and seen by the adapter.
                                        viewModel.nowTime += 1000L;
                                        return viewModel;
                                    }
                                });
                    }
                })
                //判断是否已到开卖时间
                .takeUntil(new Func1<CountDownProductItemVM, Boolean>() {
                    @Override
                    public Boolean call(CountDownProductItemVM viewModel) {

                        // takeUntil emits the first item whose nowTime passes startTime and then
                        // completes. With nowTime 0 and startTime 3000, the values 1000, 2000,
                        // 3000 pass, 4000 is emitted too, and the stream ends.
                        return viewModel.nowTime > viewModel.startTime;
                    }
                })
                .filter(new Func1<CountDownProductItemVM, Boolean>() {
                    @Override
                    public Boolean call(CountDownProductItemVM viewModel) {
                        // Only rows inside the visible range are redrawn; off-screen items still
                        // advance their time.
                        int position = adapter.getItemPosition(viewModel);

                        return layoutManager.findFirstVisibleItemPosition() <= position &&
                                position <= layoutManager.findLastVisibleItemPosition();
                    }
                })
                //更新可见项的倒计时文本
                .subscribe(new Subscriber<CountDownProductItemVM>() {
                    @Override
                    public void onCompleted() {
                        //倒计时结束开卖 刷新数据
                        presenter.loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CountDownProductItemVM itemVM) {
                        Log.d(TAG, "countdown onNext: now time: "+itemVM.nowTime+" start time: "+itemVM.startTime);
                        // The label may be missing or already collected, in which case this tick
                        // updates nothing.
                        final WeakReference<TextView> textViewWeakReference = countDownViews.get(itemVM.hashCode());
                        if (textViewWeakReference != null && textViewWeakReference.get() != null) {

                            textViewWeakReference.get().setText(DownCountAdapterDelegate.formatCountdown(
                                    itemVM.getCountdown()));
                        }
                    }
                });
        // Added to the composite so onDestroyView and the next bindShelf can stop it.
        subscriptions.add(countDownSubscription);
    }

    @Override
    public String getArgument() {
        return argument;
    }

    /**
     * Static and holding the fragment weakly, so the registered receiver does not keep the
     * fragment alive.
     */
    static class AccountChangedReceiver extends BroadcastReceiver {
        private WeakReference<ShelfFragment> fragmentRef;

        public AccountChangedReceiver(ShelfFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores null intents and any other action.
            if (intent == null || !"finance_shelf_account_status_changed".equals(intent.getAction())) {
                return;
            }

            // Does nothing once the fragment has been collected.
            if (fragmentRef.get() != null) {
                //切换账号后刷新主页面数据
                fragmentRef.get().presenter.loadData(false);
            }
        }
    }
}
