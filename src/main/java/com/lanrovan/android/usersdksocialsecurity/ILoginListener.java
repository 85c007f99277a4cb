/*
 * Callback reporting that a login either succeeded or was cancelled.
 */
package com.lanrovan.android.usersdksocialsecurity;

public interface ILoginListener {

    /**
     * login success
     */
    void onLoginSuccess();

    /**
     * 取消登录
     */
    void onCancel();
}
