/*
 * Supplies share credentials for one AuthType, reading the app key and secret from
 * DeviceUtil.getConfigValue under a config name chosen by the type. Both QQ types use the qq
 * entries and both WEIXIN types use the wx entries. Any other type yields null for both the key
 * and the secret. The redirect URL is a fixed constant.
 */
package com.lanrovan.dijin.base.share;

import com.lanrovan.dijin.base.util.DeviceUtil;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

/**
 * 授权信息，key和secret从本地配置读取
 */

public class MockAuthInfo implements IAuthInfo {
    /**
     * Set once in the constructor and read through getType() by the key and secret lookups.
     */
    private AuthType type;

    public MockAuthInfo(AuthType type) {
        this.type = type;
    }


    @Override
    public AuthType getType() {
        return type;
    }


    @Override
    public String getAppKey() {
        String key = null;
        // A switch on an enum throws NullPointerException when the value is null, so a null type
        // passed to the constructor fails here.
        switch (getType()) {
            case TYPE_SINA_WEIBO:
                key = DeviceUtil.getConfigValue("sinaKey");
                break;
            case TYPE_QQ_ZONE:
            case TYPE_QQ:
                key = DeviceUtil.getConfigValue("qqKey");
                break;
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                key = DeviceUtil.getConfigValue("wxKey");
                break;
            // Types not listed above, for example any type outside Sina Weibo, QQ and WEIXIN,
            // return a null key.
            default:
                break;
        }
        return key;
    }


    @Override
    public String getAppSecret() {
        String secret = null;
        switch (getType()) {
            case TYPE_SINA_WEIBO:
                secret = DeviceUtil.getConfigValue("sinaSecret");
                break;
            case TYPE_QQ_ZONE:
            case TYPE_QQ:
                secret = DeviceUtil.getConfigValue("qqSecret");
                break;
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                secret = DeviceUtil.getConfigValue("wxSecret");
                break;
            default:
                // The secret lookup mirrors getAppKey, so a type has a secret exactly when it has
                // a key name, though either config value may still be empty.
                break;
        }
        return secret;
    }

    @Override
    public String getRedirectUrl() {
        return "http://www.sample-site.example/thirdpart/callback.action?source=sina&phone=1&ignore=1";
    }
}
