package com.finance.shelf.presentation.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.ContractShelf;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.SectionItemVM;
import com.finance.shelf.presentation.viewmodel.SeeMoreVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func5;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Builds the shelf page: the banner, the announcement the user has not closed, the entrances,
 * the gallery, then each product group (a space, its title, its products between dividers and
 * its "more" row). No products show the empty row, a failure the error row.
 */
public class ShelfPresenter implements ContractShelf.Presenter {

    private static final ViewModel SPACE = new ViewModel() {
        @Override
        public int getViewType() {
            return 600;
        }
    };
    private static final ViewModel DIVIDER = new ViewModel() {
        @Override
        public int getViewType() {
            return 700;
        }
    };
    private static final ViewModel EMPTY = new ViewModel() {
        @Override
        public int getViewType() {
            return 400;
        }
    };
    private static final ViewModel ERROR = new ViewModel() {
        @Override
        public int getViewType() {
            return 444;
        }
    };

    private final ContractShelf.View<ViewModel> view;
    private final ShelfInteractor interactor;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ShelfPresenter(ContractShelf.View<ViewModel> view, ShelfInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void loadData(boolean first) {
        if (first) {
            view.setItems(Collections.<ViewModel>singletonList(new BannerItemVM(BannerVM.defaultBanners())));
        }
        subscriptions.add(Observable.zip(interactor.banners(), interactor.announcement(), interactor.entrances(),
                interactor.gallery(), interactor.products(dataId()),
                new Func5<List<BannerVM>, List<AnnounceItemVM>, List<ShelfFunc>, List<BannerVM>, ArrayList<FpClassifyBean>, ShelfVM>() {
                    @Override
                    public ShelfVM call(List<BannerVM> banners, List<AnnounceItemVM> announcements, List<ShelfFunc> entrances,
                                        List<BannerVM> gallery, ArrayList<FpClassifyBean> classifies) {
                        return toShelf(banners, announcements, entrances, gallery, classifies);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShelfVM>() {
                    @Override
                    public void onNext(ShelfVM shelf) {
                        view.resetList();
                        view.setItems(shelf.items);
                        view.bindShelf(shelf);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.resetList();
                        view.setItems(Collections.singletonList(ERROR));
                    }
                }));
    }

    @Override
    public void onVisibilityChanged() {
        loadData(false);
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    private int dataId() {
        try {
            return NativeQS.parse(view.getArgument()).optInt("dataId", 1);
        } catch (ParseException e) {
            return 1;
        }
    }

    private static ShelfVM toShelf(List<BannerVM> banners, List<AnnounceItemVM> announcements, List<ShelfFunc> entrances,
                                   List<BannerVM> gallery, List<FpClassifyBean> classifies) {
        List<ViewModel> items = new ArrayList<>();
        boolean countDown = false;
        items.add(new BannerItemVM(banners == null || banners.isEmpty() ? BannerVM.defaultBanners() : banners));
        if (announcements != null) {
            for (AnnounceItemVM announce : announcements) {
                if (!CacheManager.getBoolean(String.format("announceId%s", announce.getId()), false)) {
                    items.add(announce);
                }
            }
        }
        if (entrances != null && !entrances.isEmpty()) {
            items.add(new FunctionBarItemVM(entrances));
        }
        if (gallery != null && !gallery.isEmpty()) {
            items.add(new GalleryItemVM(gallery));
        }
        if (classifies == null || classifies.isEmpty()) {
            items.add(EMPTY);
            return new ShelfVM(items, false);
        }
        for (FpClassifyBean classify : classifies) {
            items.add(SPACE);
            items.add(new SectionItemVM(classify.getName(), classify.getDescription(), lineColor(classify)));
            List<FpItemBean> products = classify.getProducts() == null ? Collections.<FpItemBean>emptyList() : classify.getProducts();
            for (int i = 0; i < products.size(); i++) {
                FpItemBean product = products.get(i);
                if (product.getType() == 0) {
                    countDown = true;
                    items.add(new CountDownProductItemVM(product));
                } else {
                    items.add(new BaseItemVM(product));
                }
                if (i < products.size() - 1) {
                    items.add(DIVIDER);
                }
            }
            if (!TextUtils.isEmpty(classify.getUrl())) {
                items.add(new SeeMoreVM(classify.getMoreText(), classify.getUrl(), String.valueOf(classify.getId())));
            }
        }
        return new ShelfVM(items, countDown);
    }

    /**
     * The flag color of the group's company, the shelf's red when it has none.
     */
    private static int lineColor(FpClassifyBean classify) {
        FpClassifyBean.BusinessCompBean company = classify.getBusinessComp();
        if (company != null && !TextUtils.isEmpty(company.getFlagColor())) {
            try {
                return Color.parseColor(company.getFlagColor());
            } catch (IllegalArgumentException notAColor) {
                // the shelf's own color below
            }
        }
        return Color.parseColor("#E8553D");
    }
}
