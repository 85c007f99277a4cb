package com.lanrovan.android.sdkloanlogin;

/**
 * Settings of sdk-loan-login: the host of its loan API.
 */
public final class LoanLoginSDK {

    private static String sApiHost = "https://www.app.example";

    private LoanLoginSDK() {
    }

    public static String getApiHost() {
        return sApiHost;
    }

    public static void setApiHost(String apiHost) {
        sApiHost = apiHost;
    }
}
