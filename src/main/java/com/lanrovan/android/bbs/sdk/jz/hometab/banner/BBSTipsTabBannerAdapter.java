/*
 * Supplies one banner row to a multipart RecyclerView adapter, with one item when the banner data
 * holds at least one banner and none otherwise. setBannerData and setLoading store state and call
 * notifyDataChanged, and each bind pushes both values into the holder, which chooses between
 * banners, the empty layout and shimmer.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.banner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSTipsTabBannerAdapter extends BBSMultipartAdapter.SubAdapter {

    private BBSBannerData bannerData;
    private boolean loading;

    public BBSTipsTabBannerAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getItemCount() {
        // The short-circuit means banners is only read once isEmpty has returned false.
        return BBSBannerData.isEmpty(bannerData) || bannerData.banners.size() == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BBSTipsTabBannerHolder) holder, position);
    }

    public BBSTipsTabBannerHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_jz_tips_tab_banner_item, parent, false);
        return new BBSTipsTabBannerHolder(itemView);
    }

    public void bindHolder(BBSTipsTabBannerHolder holder, int position) {
        // The holder compares by reference, so passing the same object again, even if changed in
        // place, does not rebuild its pages.
        holder.setBannerData(bannerData);
        holder.setShimmer(loading);
    }

    public BBSBannerData getBannerData() {
        return bannerData;
    }

    public void setBannerData(BBSBannerData vo) {
        bannerData = vo;
        notifyDataChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataChanged();
    }
}
