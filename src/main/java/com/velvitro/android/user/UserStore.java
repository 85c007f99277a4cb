package com.velvitro.android.user;

import android.text.TextUtils;

/**
 * The SDK's current user; none until the host logs one in.
 */
public enum UserStore {
    INSTANCE;

    private VelviTroUser user;

    public synchronized void setUser(VelviTroUser user) {
        this.user = user;
    }

    public synchronized String getToken() {
        return user == null ? null : user.token;
    }

    public synchronized String getRefreshToken() {
        return user == null ? null : user.refreshToken;
    }

    public synchronized boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.token);
    }
}
