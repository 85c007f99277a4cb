/*
 * Picks the SMS one-click login base address from the SDK's environment flag; getEnvironment
 * builds a fresh instance on each call and sets smsLoginUrl to the test or release constant.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 根据SDK环境选择一键登录地址
 */

public class Environment {
    private static final String RELEASE_SMS_LOGIN_URL = "https://social.example/social";
    private static final String DEBUG_SMS_LOGIN_URL = "http://social-test.example/social";
    public String smsLoginUrl = "";
    public static Environment getEnvironment(){
        Environment env = new Environment();
        env.smsLoginUrl = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()? DEBUG_SMS_LOGIN_URL: RELEASE_SMS_LOGIN_URL;
        return env;
    }
}
