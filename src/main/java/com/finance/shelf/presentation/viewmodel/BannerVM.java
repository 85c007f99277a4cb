package com.finance.shelf.presentation.viewmodel;

import java.util.Collections;
import java.util.List;

/**
 * One banner: its image and the page it opens.
 */
public class BannerVM {

    public int id;
    public String imageUrl;
    public String linkUrl;

    /**
     * What the banner shows before any has loaded: one banner with the default image.
     */
    public static List<BannerVM> defaultBanners() {
        return Collections.singletonList(new BannerVM());
    }
}
