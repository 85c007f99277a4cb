package com.lanrovan.android.ccmmiddleware;

import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;

/**
 * Settings of the page middleware.
 */
public class CcmMiddleWareSDK {

    /**
     * Points the middleware's requests at another server ("scheme://host").
     */
    public static void setHost(String host) {
        CmwRemoteClinet.host = host;
    }
}
