package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * One picture of a home page module, with the page it opens.
 */
public class HomeFlow {
    public String materialId;
    public String title;
    public String imgUrl;
    public String linkUrl;
    /** 0 when the link asks for a logged-in user, as in the other home page items. */
    public int needLogin;

    public boolean isNeedLogin() {
        return needLogin == 0;
    }
}
