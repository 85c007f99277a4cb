package com.lanrovan.android.socialsecurity.homepage.data.entity;

import java.util.List;

/**
 * The banners of the lead view.
 */
public class HomeBannerConfig {
    private List<BannerItem> list;

    public boolean hasList() {
        return list != null && !list.isEmpty();
    }

    public List<BannerItem> getList() {
        return list;
    }
}
