package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

/**
 * A mailbox the user has bound: its address, id on the server, when its bills were last
 * refreshed, and whether the server may refresh it without asking.
 */
@Keep
public class ErEmail {
    private long id;
    private String email;
    private long refreshTime;
    private boolean autoRefresh;

    public ErEmail() {
    }

    public ErEmail(String email, long refreshTime) {
        this.email = email;
        this.refreshTime = refreshTime;
    }

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }
}
