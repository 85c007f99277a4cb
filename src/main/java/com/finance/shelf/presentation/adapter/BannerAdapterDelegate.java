/*
 * Binds the home-page banner carousel. The item view is a ConvenientBanner whose page-holder
 * factory and starting pages are set once, when the holder is created. Each bind then swaps in the
 * item's banners and starts automatic turning again. An item with no banners shows
 * BannerVM.defaultBanners() instead, so the carousel is never bound to an empty list.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.widget.convenientbanner.BannerImageHolder;
import com.finance.shelf.presentation.widget.convenientbanner.ConvenientBanner;
import com.finance.shelf.presentation.widget.convenientbanner.holder.CBViewHolderCreator;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 首页-banner
 */
public class BannerAdapterDelegate implements AdapterDelegate<BannerItemVM, BannerAdapterDelegate.VH> {

    private LayoutInflater inflater;

    public BannerAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 10001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_banner, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, BannerItemVM item, List<Object> payloads) {
        // initialize banner.
        holder.banner.stopTurning();
        // Turning was stopped just above, so the pages are replaced while the carousel is still. A
        // null or empty banners list falls back to the default banners.
        holder.banner.setData((item.banners == null || item.banners.isEmpty()) ? BannerVM.defaultBanners() : item.banners);
        // Turning starts again with a 4000L interval, so a recycled holder resumes cycling over
        // its new pages.
        holder.banner.startTurning(4000L);
    }

    static class VH extends RecyclerView.ViewHolder {
        public ConvenientBanner<BannerVM> banner;

        public VH(View itemView) {
            super(itemView);

            // The layout root must be a ConvenientBanner. The generic type in this cast is
            // unchecked.
            this.banner = (ConvenientBanner<BannerVM>)itemView;

            // An empty array is passed, so no indicator images are supplied.
            this.banner.setPageIndicator(new int[]{});
            this.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // The creator returns a new BannerImageHolder for every page, with createHolder
            // delegating to createImageHolder. The default banners fill the carousel before the
            // first bind.
            this.banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createImageHolder();
                }

                public BannerImageHolder createImageHolder() {
                    return new BannerImageHolder();
                }
            }, BannerVM.defaultBanners());
        }
    }
}
