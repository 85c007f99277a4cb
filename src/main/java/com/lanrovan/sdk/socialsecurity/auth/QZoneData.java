/*
 * Describes QQ Zone sharing for IAuthInfo and reuses the QQ app key from Global. Unlike the QQ
 * login entry, it returns an empty secret as well as an empty redirect URL.
 */
package com.lanrovan.sdk.socialsecurity.auth;

import com.lanrovan.sdk.socialsecurity.mode.Global;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;

/**
 * @description 分享QQ空间
 *
 */
public class QZoneData implements IAuthInfo {

    @Override
    public AuthType getType() {
        return AuthType.TYPE_QQ_ZONE;
    }

    @Override
    public String getAppKey() {
        return Global.getQQAppkey();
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
