package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of the banner list.
 */
public class BBSBannerData {
    public List<BannersBean> banners;

    public static boolean isEmpty(BBSBannerData vo) {
        return vo == null || vo.banners == null || vo.banners.isEmpty();
    }

    public static class BannersBean {
        public String imageUrl;
        public String url;
    }
}
