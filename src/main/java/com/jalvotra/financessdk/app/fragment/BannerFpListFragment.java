/*
 * Abstract fund list fragment that places an auto-turning image banner above the list as a header.
 * onSetupListView seeds the banner with one default entry, installs image holders and click
 * tracking, and adds the banner to the list. setBannerInfos and setBanners later replace the
 * banner contents, but only while the fragment is added and shown. Auto-turning follows the show
 * and hide callbacks that BaseFragment raises.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.DefaultBannerFpListPresenter;
import com.jalvotra.financessdk.data.BannerInfo;
import com.jalvotra.financessdk.widget.convenientbanner.BannerImageHolder;
import com.finance.shelf.presentation.widget.convenientbanner.ConvenientBanner;
import com.finance.shelf.presentation.widget.convenientbanner.holder.CBViewHolderCreator;
import com.sdk.finances.http.model.BannerBean;

import java.util.ArrayList;

/**
 * 基金产品列表 标准样式。
 * 头部数据是BannerInfo的List
 */
public abstract class BannerFpListFragment extends FpListFragment {

    public ConvenientBanner banner;

    /**
     * Shared with the banner through setPages and setData. Click positions index into this list,
     * so it is cleared and refilled in place rather than replaced.
     */
    protected ArrayList<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();

    @Override
    protected AbListFragmentPresenter injectPresenter() {
        return new DefaultBannerFpListPresenter(this);
    }

    @Override
    protected void onSetupListView(ListView lv) {
        super.onSetupListView(lv);
        // Gives the banner one page to show before real data arrives.
        bannerInfos.add(BannerInfo.createDefault());//默认数据填充
        banner = (ConvenientBanner) View.inflate(getActivity(), R.layout.fin_sdk_fund_banner_layout, null);
        banner.setPageIndicator(new int[]{});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }

            @Override
            public void onItemClick(int position) {
                //里面可以对外域的单击事件进行处理
                if (bannerInfos == null || bannerInfos.isEmpty() || null == bannerInfos.get(position)) {
                    return;
                }
                BannerInfo banner = bannerInfos.get(position);
                // Entries with type 0 report event 5321 with their advertId. Every other type
                // reports event 50505 with no value.
                if(banner.type != 0){
                    JalvotraFundEnv.getEventTracker().onEvent(50505);
                }else{
                    JalvotraFundEnv.getEventTracker().onEventWithValue(5321, String.valueOf(banner.advertId));
                }
            }
        }, bannerInfos);
        // fpListView comes from the superclass. If it is null, the banner is built but never
        // attached.
        if (fpListView != null) {
            fpListView.addHeaderView(banner);
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        startAutoPlay();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        stopAutoPlay();
    }

    public void setBannerInfos(final ArrayList<BannerInfo> infos) {
        // Calls made while the fragment is hidden or detached, or with an empty list, are dropped,
        // and the banner keeps its previous pages.
        if (isFragmentAddedAndShown() && infos != null && infos.size() != 0) {
            banner.stopTurning();
            bannerInfos.clear();
            bannerInfos.addAll(infos);
            banner.setData(bannerInfos);
            startAutoPlay();
        }
    }

    public void setBanners(final java.util.ArrayList<BannerBean> banners) {
        if (isFragmentAddedAndShown() && banners != null && banners.size() != 0) {
            // Stops turning before the data swap, then restarts it once the new pages are set.
            banner.stopTurning();
            bannerInfos.clear();
            for (BannerBean bi : banners) {
                BannerInfo info = new BannerInfo();
                info.linkUrl = bi.getAdvertLinkUrl();
                info.imgUrl = bi.getAdvertImgUrl();
                info.name = bi.getAdvertName();
                info.advertId = bi.getAdvertId();
                bannerInfos.add(info);
            }
            banner.setData(bannerInfos);
            startAutoPlay();
        }
    }

    public void stopAutoPlay() {
        // The banner stays null until onSetupListView runs, so show and hide events before that
        // are ignored.
        if (this.banner != null)
            this.banner.stopTurning();
    }

    public void startAutoPlay() {
        // Turns pages every 4000 ms.
        if (this.banner != null)
            this.banner.startTurning(4000L);
    }

}
