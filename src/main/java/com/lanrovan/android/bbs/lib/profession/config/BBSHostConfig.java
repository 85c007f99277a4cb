/*
 * Resolves the server addresses and platform id for the forum code. Each value follows one
 * precedence: a non-empty override field first, then the staging flag, then the host app's debug
 * flag, and otherwise the release value.
 */
package com.lanrovan.android.bbs.lib.profession.config;

import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSHostConfig {

    private static boolean useStaging = false;
    private static String bannerListUrlOverride;
    private static String bbsHostOverride;
    private static String bbsWebHostOverride;
    private static String userHostOverride;

    /**
     * The constructor is package-private because every member is static, so only code in this
     * package can create an instance.
     */
    BBSHostConfig() {
    }

    public static String getBannerListUrl() {
        // TextUtils.isEmpty treats null and the empty string alike, so an unset override falls
        // through to the environment choice.
        if (TextUtils.isEmpty(bannerListUrlOverride)) {
            if (useStaging) {
                return HostStaging.bannerListUrl;
            } else if (isTestEnvironment()) {
                return HostDebug.bannerListUrl;
            } else {
                return HostRelease.bannerListUrl;
            }
        } else {
            return bannerListUrlOverride;
        }
    }

    public static String getBbsHost() {

        // Example: with no override, staging off and a debug host build, this returns the test
        // forum host over plain HTTP.
        if (TextUtils.isEmpty(bbsHostOverride)) {
            if (useStaging) {
                return "https://forum-staging.example";
            } else if (isTestEnvironment()) {
                return "http://forum-test.example";
            } else {
                return "https://forum.example";
            }
        } else {

            return bbsHostOverride;
        }
    }

    public static String getBbsWebHost() {

        if (TextUtils.isEmpty(bbsWebHostOverride)) {
            if (useStaging) {
                return "https://forum-staging.example";
            } else if (isTestEnvironment()) {
                return "http://forum-test.example";
            } else {
                return "https://forum.example";
            }
        } else {

            return bbsWebHostOverride;
        }

    }

    public static String getUserHost() {

        if (TextUtils.isEmpty(userHostOverride)) {

            if (useStaging) {
                return "https://account.example";
            } else if (isTestEnvironment()) {
                return "http://account-test.example";
            } else {
                return "https://account.example";
            }
        } else {

            return userHostOverride;
        }
    }

    /**
     * No override is consulted here. Staging and release yield the same id, and only a debug host
     * gets the other one.
     */
    public static String getPlatformId() {

        if (useStaging) {
            return "20001";
        } else if (isTestEnvironment()) {
            return "20004";
        } else {
            return "20001";
        }

    }

    /**
     * The flag is queried from the host info on every call rather than stored.
     */
    static boolean isTestEnvironment() {
        return SDKManager.getInstance().getHostInfo().isDebug();
    }

    /**
     * Each holder's URL is built when the JVM first initializes that nested class, which is the
     * first getBannerListUrl call that takes its branch. The platform read at that moment is then
     * kept for the life of the process.
     */
    static final class HostRelease {

        static final String bannerListUrl = "https://banner.example/basic-biz/banners/list?type=23&platform="
                + SDKManager.getInstance().getPlatform();
    }

    static final class HostDebug {

        static final String bannerListUrl = "http://banner-test.example/basic-biz/banners/list?type=24&platform="
                + SDKManager.getInstance().getPlatform();
    }


    static final class HostStaging {
        static final String bannerListUrl = "https://banner.example/basic-biz/banners/list?type=23&platform="
                + SDKManager.getInstance().getPlatform();
    }
}
