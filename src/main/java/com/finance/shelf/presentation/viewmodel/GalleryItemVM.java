package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The row of image cards under the entrances.
 */
public class GalleryItemVM implements ViewModel {

    public final List<BannerVM> banners;

    public GalleryItemVM(List<BannerVM> banners) {
        this.banners = banners;
    }

    @Override
    public int getViewType() {
        return 10004;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GalleryItemVM && (banners == null ? ((GalleryItemVM) o).banners == null : banners.equals(((GalleryItemVM) o).banners));
    }

    @Override
    public int hashCode() {
        return banners == null ? 0 : banners.hashCode();
    }
}
