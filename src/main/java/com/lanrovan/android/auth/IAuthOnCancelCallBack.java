package com.lanrovan.android.auth;

/**
 * A screen that hears the user's answer to an authorization it asked for.
 */
public interface IAuthOnCancelCallBack {
    void onCancel();
}
