package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK: the answer to a Weibo login.
 */
public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
