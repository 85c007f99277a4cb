package com.lanrovan.android.messagecentersdk.model;

/**
 * A promotion banner of the message center. Only banners of status 0 are shown, in the order of
 * their sort value.
 */
public class DaoBannerInfo implements Comparable<DaoBannerInfo> {

    public long id;

    public int status;

    public int sort;

    public String description;

    public String iconUrl;

    public String url;

    @Override
    public int compareTo(DaoBannerInfo other) {
        return sort < other.sort ? -1 : sort == other.sort ? 0 : 1;
    }
}
