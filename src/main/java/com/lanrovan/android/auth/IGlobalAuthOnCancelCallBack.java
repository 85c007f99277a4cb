package com.lanrovan.android.auth;

/**
 * Hears every answer to an authorization, with the value it was given for.
 */
public interface IGlobalAuthOnCancelCallBack {
    void onCancel(Object exeVal);
}
