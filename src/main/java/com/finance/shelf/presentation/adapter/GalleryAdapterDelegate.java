/*
 * Shows the home-page image gallery. A ViewPager in the row pages through the item's banners, and
 * each page is an ImageView that loads the banner image. A tap on a page opens the banner's link
 * and records a click event with a new-user flag and the banner id. The delegate keeps a single
 * banner list and a single PagerAdapter for all binds: each bind copies the item's banners into
 * that list, creates the adapter on the first bind and afterwards only notifies it. An item with
 * no banners hides the whole row.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-广告位画廊
 */
public class GalleryAdapterDelegate implements AdapterDelegate<GalleryItemVM, GalleryAdapterDelegate.VH> {

    private LayoutInflater inflater;
    /**
     * Created on the first bind that has banners, then reused.
     */
    private PagerAdapter pagerAdapter;
    private Activity activity;

    /**
     * This same list instance is given to GalleryAdapter, so clearing and refilling it here
     * changes what the adapter shows.
     */
    private List<BannerVM> banners = new ArrayList<>();

    public GalleryAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public int getViewType() {
        return 10004;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_gallery, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, GalleryItemVM item, List<Object> payloads) {
        // A null or empty list hides the row and returns. The next bind that has banners makes it
        // visible again.
        if (item.banners == null || item.banners.size() == 0) {
            holder.rootView.setVisibility(View.GONE);
            return;
        }

        // Sets a 10 dp gap between pages, converted to pixels.
        holder.pager.setPageMargin(DimenUtils.dpToPx(activity, 10.f));
        banners.clear();
        banners.addAll(item.banners);
        if (pagerAdapter == null) {
            pagerAdapter = new GalleryAdapter(activity, banners);
            holder.pager.setAdapter(pagerAdapter);
        } else {
            // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild
            // every page from the refreshed list.
            pagerAdapter.notifyDataSetChanged();
        }

        holder.rootView.setVisibility(View.VISIBLE);
    }

    static class VH extends RecyclerView.ViewHolder {
        public ViewPager pager;
        public View rootView;

        public VH(View itemView) {
            super(itemView);
            rootView = itemView;
            pager = (ViewPager) itemView.findViewById(R.id.gallery);
        }
    }

    private static class GalleryAdapter extends PagerAdapter {
        private List<BannerVM> banners;
        private Context context;

        public GalleryAdapter(Context context, List<BannerVM> banners) {
            this.context = context;
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(this.context);
            // FIT_XY stretches the image to fill the page.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final BannerVM banner = banners.get(position);
            // A null banner still gets a blank page without a click listener, so the page count
            // keeps matching the list size.
            if (banner != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewSDK.openWebView(context, banner.linkUrl);
                        // point
                        Map<String, String> map = new HashMap<>();
                        // Sends "1" when ShelfInteractor.isNewUser() is true and "0" otherwise.
                        map.put("newer", ShelfInteractor.isNewUser() ? "1" : "0");
                        map.put("bannerid", String.valueOf(banner.id));
                        PointSDK.onEventParams("SdkHomeBannerClick", map);
                    }
                });

                ImageUtil.loadImage(container.getContext(), banner.imageUrl, imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys
            // and re-creates them all.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
