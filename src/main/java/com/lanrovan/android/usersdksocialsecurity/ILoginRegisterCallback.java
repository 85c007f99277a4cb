package com.lanrovan.android.usersdksocialsecurity;

import com.soltabex.share.IAuthInfo;

/**
 * 业务方实现的用户信息接口
 */
public interface ILoginRegisterCallback {


    /**
     * 用户变更
     */
    void onUserChange(final String userId, final String userName);

    /**
     * 用户注销
     */
    void onLogout();

    /**
     * 分享参数
     */
    IAuthInfo getAuthInfo(LoginType type);

}
