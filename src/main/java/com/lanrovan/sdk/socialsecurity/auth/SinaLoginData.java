/*
 * Provides Sina Weibo auth details for IAuthInfo. The app key and secret are read from Global on
 * every call. The redirect URL is a fixed string in code rather than a value from Global.
 */
package com.lanrovan.sdk.socialsecurity.auth;

import com.lanrovan.sdk.socialsecurity.mode.Global;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

/**
 * 分享到新浪微博, 配置
 *
 */
public class SinaLoginData implements IAuthInfo {

    @Override
    public AuthType getType() {
        return AuthType.TYPE_SINA_WEIBO;
    }

    @Override
    public String getAppKey() {
        return Global.getSinaAppKey();
    }

    @Override
    public String getAppSecret() {
        return Global.getSinaAppsecret();
    }

    @Override
    public String getRedirectUrl() {
        return "http://www.redirect.example";
    }
}
