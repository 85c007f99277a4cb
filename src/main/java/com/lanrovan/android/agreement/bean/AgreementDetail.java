package com.lanrovan.android.agreement.bean;

import android.support.annotation.Keep;

/**
 * One agreement of the list: its title and the page that shows it.
 */
@Keep
public class AgreementDetail {

    String name;
    String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
