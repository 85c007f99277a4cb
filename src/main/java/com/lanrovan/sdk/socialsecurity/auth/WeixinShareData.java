/*
 * Gives Weixin friend-share settings. It uses the same app key as the Moments entry, but its
 * secret comes from Global's wechat secret. The redirect URL stays empty.
 */
package com.lanrovan.sdk.socialsecurity.auth;

import com.lanrovan.sdk.socialsecurity.mode.Global;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

/**
 * 微信好友分享配置
 *
 */
public class WeixinShareData implements IAuthInfo {

    @Override
    public AuthType getType() {
        return AuthType.TYPE_WEIXIN;
    }

    @Override
    public String getAppKey() {
        return Global.getWeixinAppKey();
    }
    @Override
    public String getRedirectUrl() {
        return "";
    }
    @Override
    public String getAppSecret() {
        return Global.getWechatAppsecret();
    }

}
