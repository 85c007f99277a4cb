/*
 * Callback reporting whether a token refresh succeeded or failed.
 */
package com.lanrovan.android.usersdksocialsecurity;

/**
 * token 刷新结果回调
 */
public interface IRefreshTokenListener {
    void onRefreshSuccess();
    void onRefreshFail();
}
