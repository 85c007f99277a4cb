package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The turning banner at the top of the shelf.
 */
public class BannerItemVM implements ViewModel {

    public final List<BannerVM> banners;

    public BannerItemVM(List<BannerVM> banners) {
        this.banners = banners;
    }

    @Override
    public int getViewType() {
        return 10001;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BannerItemVM && (banners == null ? ((BannerItemVM) o).banners == null : banners.equals(((BannerItemVM) o).banners));
    }

    @Override
    public int hashCode() {
        return banners == null ? 0 : banners.hashCode();
    }
}
