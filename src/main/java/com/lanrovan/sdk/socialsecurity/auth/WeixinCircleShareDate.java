/*
 * Gives the share library its Weixin Moments settings: the TYPE_WEIXIN_CIRCLE type and the Weixin
 * app key from Global. Both the secret and the redirect URL are empty.
 */
package com.lanrovan.sdk.socialsecurity.auth;

import com.lanrovan.sdk.socialsecurity.mode.Global;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

/**
 * 微信朋友圈分享配置
 *
 */
public class WeixinCircleShareDate implements IAuthInfo{
    @Override
    public AuthType getType() {
        return AuthType.TYPE_WEIXIN_CIRCLE;
    }

    @Override
    public String getAppKey() {
        return Global.getWeixinAppKey();
    }

    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }
}
