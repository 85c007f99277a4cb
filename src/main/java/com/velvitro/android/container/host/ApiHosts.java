package com.velvitro.android.container.host;

/**
 * The loan and business center servers, set by the server option.
 */
public class ApiHosts {
    public static String loanHost;
    public static String businessCenterHost;
}
