/*
 * Raw user record as received, before UserConfig.getUserConfigJson maps it; userId, nickName and
 * the two expiry strings are not carried over by that mapping.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

/**
 * mapping config original to userConfig model
 *
 */
public class UserRawConfig {
    public long uid;

    public String userId;
    public String account;
    public String email;
    public String mobNum;

    public String refreshToken;
    public String refreshTokenExpire;

    public String token;
    public String tokenExpire;

    public String nickName;

    public boolean activateEmail;
    public boolean activateSMS;
    public int lastLoginMethod;
}
