package com.lanrovan.android.bbs.sdk.tipstab.banner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

/**
 * The tips tab's banner section: one row holding the whole pager, shimmering while the banners
 * load.
 */
public class BBSTipsTabBannerAdapter extends BBSMultipartAdapter.SubAdapter {

    private BBSBannerData bannerData;
    private boolean visible;

    public BBSTipsTabBannerAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    /**
     * The row stays while banners load (the shimmer) and while there are banners.
     */
    @Override
    public int getItemCount() {
        return visible || !BBSBannerData.isEmpty(bannerData) && bannerData.banners.size() > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_tips_tab_banner_item, parent, false);
        return new BBSTipsTabBannerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BBSTipsTabBannerHolder bannerHolder = (BBSTipsTabBannerHolder) holder;
        bannerHolder.setBannerData(bannerData);
        bannerHolder.setShimmerActive(visible);
    }

    public BBSBannerData getData() {
        return bannerData;
    }

    public void setData(BBSBannerData data) {
        bannerData = data;
        notifyDataChanged();
    }

    /**
     * true while the banners load: the row shows the shimmer.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataChanged();
    }
}
