package com.lanrovan.android.auth;

/**
 * Hears every answer to an authorization, with the value it was given for.
 */
public interface IGlobalAuthOnAuthCallBack {
    void onAuth(Object exeVal);
}
