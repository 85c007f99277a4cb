package com.jalvotra.financessdk.data;

/**
 * A banner of the fund list: its image, name and link, its ad id, and its type (0 an ad of the
 * server, any other the default banner).
 */
public class BannerInfo {

    public int type;
    public String advertId;
    public String name;
    public String imgUrl;
    public String linkUrl;

    /**
     * The banner shown before any has loaded.
     */
    public static BannerInfo createDefault() {
        BannerInfo banner = new BannerInfo();
        banner.type = 1;
        return banner;
    }
}
