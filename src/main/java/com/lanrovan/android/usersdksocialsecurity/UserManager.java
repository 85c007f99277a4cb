/*
 * Process-wide singleton holding the current WacUserInfo, filled from WacUserInfo.load() when the
 * class is first used. Login state is simply a non-empty token. Each token setter writes the user
 * info, saves it and, for the refresh-response variants, notifies LrRefreshTokenObserver. The
 * registered flag and head picture listener live only in memory.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.model.LrRefreshTokenResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrLoginResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * @brief 用户管理类
 */
public final class UserManager {

    /**
     * Created eagerly, so the constructor runs once on first use of the class.
     */
    private static final UserManager sInstance = new UserManager();
    private WacUserInfo mUserInfo;
    private ILrHeadPicListener headPicListener;
    /**
     * Not saved with the user info, so it is false again in a new process.
     */
    private boolean hasRegistered;

    private UserManager() {
        // The object is created before loading, so getUserInfo never returns null even when
        // nothing was loaded.
        mUserInfo = new WacUserInfo();
        WacUserInfo info = WacUserInfo.load();
        if (info != null) {
            mUserInfo.clone(info);
        }
    }

    public boolean hasRegistered() {
        return hasRegistered;
    }

    public void setHasRegistered(boolean hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    /**
     * Only the token decides login state; expiry times are not checked here.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(mUserInfo.mToken);
    }

    public WacUserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getToken() {
        return mUserInfo.mToken;
    }

    public String getRefreshToken() {
        return mUserInfo.mRefreshToken;
    }

    @Deprecated
    public void setToken(String token) {
        mUserInfo.mToken = token;
        mUserInfo.mTokenTime = System.currentTimeMillis();
        mUserInfo.save();
    }

    /**
     * A null or invalid response is ignored. Otherwise the token pair and current time are saved
     * before the observer is told of success.
     */
    public void setToken(LrRefreshTokenResp refresh) {
        if (refresh != null && refresh.isValidate()) {
            mUserInfo.mToken = refresh.token;
            mUserInfo.mRefreshToken = refresh.refreshToken;
            mUserInfo.mTokenTime = System.currentTimeMillis();
            mUserInfo.save();
            LrRefreshTokenObserver.getInstance().onRefreshSuccess();
        }
    }

    /**
     * Updates only the expiry fields, but still notifies the observer.
     */
    public void setTokenExpireTime(LrRefreshTokenResp refresh) {
        if (refresh != null && refresh.isValidate()) {
            mUserInfo.mTokenExpire = refresh.tokenExpire;
            mUserInfo.mRefreshTokenExpire = refresh.refreshTokenExpire;
            mUserInfo.save();
            LrRefreshTokenObserver.getInstance().onRefreshSuccess();
        }
    }

    /**
     * The stored user info is cleared first, then the SDK manager is told.
     */
    public void logout() {
        mUserInfo.logout();
        SDKManager.getInstance().onLogout();
    }

    public void refreshUserInfo(WacUserInfo info) {
        if (info != null) {
            mUserInfo.clone(info);
            mUserInfo.save();
        }
    }

    /**
     * Synchronous, and it returns the response without storing anything here.
     */
    public LrLoginResponse refreshToken() {
        return LrRemoteClient.refreshTokenSync();
    }

    /**
     * Sets name, uid and token and saves them, without touching the token time or refresh token.
     */
    public void compatOldTokenSys(String userName, long uid, String token) {
        mUserInfo.mUserName = userName;
        mUserInfo.mUid = uid;
        mUserInfo.mToken = token;
        mUserInfo.save();
    }

    public ILrHeadPicListener getHeadPicListener() {
        return headPicListener;
    }

    public void setHeadPicListener(ILrHeadPicListener headPicListener) {
        this.headPicListener = headPicListener;
    }

    public void cancelHeadPicListener() {
        headPicListener = null;
    }
}
