package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

/**
 * A mail service whose login runs in a web page: its host ("qq.com"), the login page, the script
 * that the page is given once loaded, and whether it logs in that way and is polled by task id.
 */
@Keep
public class ErWebEmail extends ErSupportEmail {
    private String host;
    private String loginUrl;
    private String jsUrl;
    private int useWebLogin;
    private boolean useMailLoginV2;

    public String getHost() {
        return host;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public int getUseWebLogin() {
        return useWebLogin;
    }

    public boolean isUseMailLoginV2() {
        return useMailLoginV2;
    }
}
