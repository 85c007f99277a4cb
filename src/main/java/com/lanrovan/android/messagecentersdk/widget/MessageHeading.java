/*
 * Builds the header of the message list: a paging banner carousel with a dot indicator and a title
 * line showing the current banner's description. showBanners turns each banner into a ViewHolder
 * and hands the list to the adapter, which inflates each page when the pager asks for it, loads
 * its image once, and opens the banner link on tap. The title follows page changes through the
 * listener registered on the indicator.
 */
package com.lanrovan.android.messagecentersdk.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.MCSlowViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.R;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心顶部
 */
public class MessageHeading {

    private final Activity activity;

    /**
     * Also used by each ViewHolder to inflate its page layout.
     */
    private final LayoutInflater inflater;

    private View view;

    private MCSlowViewPager viewPager;

    private BannerViewAdapter adapter;

    private TextView titleView;

    private CirclePageIndicator indicator;

    public MessageHeading(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.mc_lay_message_head, null, false);

        viewPager = (MCSlowViewPager) view.findViewById(R.id.vpMarketingBanner);
        indicator = (CirclePageIndicator) view.findViewById(R.id.cpiGuidePagerIndicator);
        titleView = (TextView) view.findViewById(R.id.tvPromotionTitle);

        adapter = new BannerViewAdapter();
        viewPager.setAdapter(adapter);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getBannerInfo returns null for a position past the end, which blanks the title.
                DaoBannerInfo bannerInfo = adapter.getBannerInfo(position);

                if (bannerInfo != null) {
                    titleView.setText(StrUtils.nullToEmpty(bannerInfo.description));
                } else {
                    titleView.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setViewPager(viewPager);
    }

    public View getView() {
        return view;
    }

    public void showBanners(List<DaoBannerInfo> bannerInfos) {
        // A null or empty list hides the banner area and the title.
        if (bannerInfos == null || bannerInfos.isEmpty()) {
            view.findViewById(R.id.rlActionBanner).setVisibility(View.GONE);
            view.findViewById(R.id.tvPromotionTitle).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rlActionBanner).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvPromotionTitle).setVisibility(View.VISIBLE);
            // New holders are made on every call, so getItemPosition finds none of the old ones
            // and the pager rebuilds all pages after notifyDataSetChanged.
            List<ViewHolder> holders = new ArrayList<>();
            for (DaoBannerInfo bannerInfo : bannerInfos) {
                ViewHolder holder = new ViewHolder(bannerInfo);
                holders.add(holder);
            }
            adapter.setHolders(holders);

            // Sets the first banner's description directly, since otherwise the title changes only
            // from the page-change callback.
            if (holders.get(0) != null) {
                if (holders.get(0).info != null) {
                    titleView.setText(StrUtils.nullToEmpty(holders.get(0).info.description));
                }
            }
        }
    }

    /**
     * Pager adapter whose page keys are ViewHolder objects rather than views.
     */
    private class BannerViewAdapter extends PagerAdapter {

        private final List<ViewHolder> holders = new ArrayList<>();

        public void setHolders(List<ViewHolder> holders) {
            // Copies into its own list, so later changes to the caller's list do not reach the
            // pager; null leaves it empty.
            this.holders.clear();

            if (holders != null) {
                this.holders.addAll(holders);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return holders.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // indexOf compares by identity because ViewHolder does not override equals; a holder
            // absent from the current list yields POSITION_NONE, so its page is destroyed.
            int index = holders.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o != null &&
                    o instanceof ViewHolder &&
                    view == ((ViewHolder) o).getView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewHolder holder = holders.get(position);
            // inflate and loadImage act only the first time for a holder, so a page recreated
            // after destroyItem reuses its view and the image request already made.
            holder.inflate(inflater, container);
            holder.loadImage();
            container.addView(holder.getView());

            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the holder keeps its view and flags for reuse.
            if (object != null && object instanceof ViewHolder) {
                container.removeView(((ViewHolder) object).getView());
            }
        }

        public DaoBannerInfo getBannerInfo(int pos) {
            // Example: with 3 holders, position 3 returns null.
            return pos >= getCount() ? null : holders.get(pos).info;
        }
    }

    private class ViewHolder implements View.OnClickListener {

        private DaoBannerInfo info;

        private View itemView;

        private NetworkImageView imageView;

        /**
         * With imageLoaded, limits each holder to one inflation and one image load.
         */
        private boolean inflated = false;

        private boolean imageLoaded = false;

        public ViewHolder(DaoBannerInfo info) {
            this.info = info;
        }

        public void inflate(LayoutInflater inflater, ViewGroup container) {
            if (!inflated) {
                inflated = true;
                // Inflated with no parent; instantiateItem adds it to the container.
                itemView = inflater.inflate(R.layout.mc_lay_banner_item, null);
                imageView = (NetworkImageView) itemView.findViewById(R.id.ivBanner);
                imageView.setOnClickListener(this);
            }
        }

        public View getView() {
            return itemView;
        }

        public void loadImage() {
            if (!imageLoaded) {
                imageLoaded = true;
                // An empty icon URL leaves the image unset, and since imageLoaded is already true
                // it is never retried.
                if (!StrUtils.isEmpty(info.iconUrl)) {
                    LruImageCache cache = LruImageCache.getInstance();
                    // Each load builds its own ImageLoader, but all use the
                    // LruImageCache.getInstance cache and Volley's default request queue.
                    ImageLoader imageLoader = new ImageLoader(VolleyTools
                            .getDefaultRequestQueue(), cache);
                    imageView.setImageUrl(info.iconUrl, imageLoader);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Logs the click with the banner id, then opens the banner's url from the activity.
            new ActionLog().log(6282, info.id);
            MessageLink.open(activity, info.url);
        }
    }
}
