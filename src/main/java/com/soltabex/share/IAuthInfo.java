package com.soltabex.share;

/**
 * The app's key of one platform.
 */
public interface IAuthInfo {

    AuthType getType();

    String getAppKey();

    String getAppSecret();

    String getRedirectUrl();
}
