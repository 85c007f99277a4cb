/*
 * Supplies QQ login credentials to the share library's IAuthInfo: the TYPE_QQ type, plus an app
 * key and secret read from Global on every call. The redirect URL is empty.
 */
package com.lanrovan.sdk.socialsecurity.auth;

import com.lanrovan.sdk.socialsecurity.mode.Global;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

public class QQLoginData implements IAuthInfo {

    @Override
    public AuthType getType() {
        return AuthType.TYPE_QQ;
    }

    @Override
    public String getAppKey() {
        return Global.getQQAppkey();
    }

    @Override
    public String getAppSecret() {
        return Global.getQQAppsecret();
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }

}
