package com.velvitro.android.user.request;

/**
 * The user server and the captcha address, set by the server option.
 */
public class UserHosts {
    public static String userHost;
    public static String captchaUrl;
}
