package com.velvitro.android.protonhost;

/**
 * The user as the host app knows it.
 */
public interface HostUserProvider {
    String getToken();

    boolean isLoggedIn();

    String getRefreshToken();
}
