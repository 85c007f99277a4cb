package com.lanrovan.lib.common.sdk;

import org.robolectric.RuntimeEnvironment;

/** Inits SDKManager with the test application and a host whose environment a test can set. */
public class TestHost implements HostInfoExtractor {
    public boolean testEnvironment;

    public static TestHost init() {
        TestHost host = new TestHost();
        SDKManager.getInstance().init(RuntimeEnvironment.application, host, null);
        return host;
    }

    public long getUserId() { return 7; }
    public String getUserName() { return "user"; }
    public String getToken() { return "token"; }
    public String getRefreshToken() { return "refresh"; }
    public boolean isTestEnvironment() { return testEnvironment; }
    public boolean isLoggedIn() { return true; }
    public String getExtraInfo() { return ""; }
    public String getExtraData() { return null; }
}
