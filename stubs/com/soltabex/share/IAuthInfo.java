// Stand-in for the share/login SDK's IAuthInfo (com.soltabex.share): the app's key of one platform.
package com.soltabex.share;

public interface IAuthInfo {

    AuthType getType();

    String getAppKey();

    String getAppSecret();

    String getRedirectUrl();
}
