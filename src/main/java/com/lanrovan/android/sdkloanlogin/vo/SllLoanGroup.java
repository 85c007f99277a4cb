package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * One loan institution of the list: its name, the icon named "loan_" + image, and the page that
 * logs in to it.
 */
@Keep
public class SllLoanGroup {

    private String name;
    private String image;
    private String url;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
