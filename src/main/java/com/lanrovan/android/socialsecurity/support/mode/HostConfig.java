/*
 * Holds static base URLs for several services, each as a release value and a debug value, plus a
 * build-type label. One static flag, set by setDevMode, decides which value of each pair every
 * getter returns and which one every setter overwrites. For that reason setDevMode should run
 * before any host is set or read, because a setter called in the other mode changes the other
 * slot. All of this state is static and shared across the process.
 */
package com.lanrovan.android.socialsecurity.support.mode;

public class HostConfig {
    /**
     * Labels that getEnvironmentType may return.
     */
    private static String DEBUG_TYPE = "debug";
    private static String DEV_TYPE = "dev";
    private static String RELEASE_TYPE = "release";

    /**
     * False until setDevMode is called, so by default each getter gives its release value.
     */
    private static boolean DEBUG = false;
    /**
     * Starts as "debug" and is reported only while DEBUG is true.
     */
    private static String BUILD_TYPE = DEBUG_TYPE;

    public static void setDevMode(boolean dev) {
        DEBUG = dev;
    }

    public static void setBuildType(String buildType) {
        BUILD_TYPE = buildType;
    }

    /**
     * With setDevMode(true) and setBuildType("dev") this returns "dev"; with dev mode off it
     * returns "release", whatever build type was set.
     */
    public static String getEnvironmentType() {
        if (DEBUG) {
            return BUILD_TYPE;
        } else {
            return RELEASE_TYPE;
        }
    }


    private static String RELEASE_TESLA_HOST = "https://site.quickcredit.example/social";
    private static String DEBUG_TESLA_HOST = "http://portal.env1.staging.lender-internal.example/social";

    /**
     * Writes the slot for the current mode. After setHostTesla(x) in dev mode, getHostTesla still
     * returns the old release value once dev mode is turned off.
     */
    public static void setHostTesla(String host) {
        if (DEBUG) {
            DEBUG_TESLA_HOST = host;
        } else {
            RELEASE_TESLA_HOST = host;
        }
    }

    public static String getHostTesla() {
        if (DEBUG) {
            return DEBUG_TESLA_HOST;
        } else {
            return RELEASE_TESLA_HOST;
        }
    }


    private static String RELEASE_DJ_HOST = "https://site.quickcredit.example";
    private static String DEBUG_DJ_HOST = "http://portal.env1.staging.lender-internal.example";

    /**
     * Same mode rule as the other getters: DEBUG picks the debug field, otherwise the release
     * field.
     */
    public static String getHostDJ(){
        if(DEBUG){
            return DEBUG_DJ_HOST;
        }else{
            return RELEASE_DJ_HOST;
        }
    }

    public static void setHostDJ(String url) {
        if (DEBUG) {
            DEBUG_DJ_HOST = url;
        } else {
            RELEASE_DJ_HOST = url;
        }
    }

    /**
     * The easy-loan host and the tesla-loan domain start from the same pair of strings but are
     * separate fields, so setting one leaves the other unchanged.
     */
    private static String RELEASE_EASY_LOAN_HOST = "https://site.quickcredit.example/social";
    private static String DEBUG_EASY_LOAN_HOST = "http://loan-portal.env1.staging.lender-internal.example/social";

    public static void setHostEasyLoan(String hostEasyLoan) {
        if (DEBUG) {
            DEBUG_EASY_LOAN_HOST = hostEasyLoan;
        } else {
            RELEASE_EASY_LOAN_HOST = hostEasyLoan;
        }
    }

    public static String getHostEasyLoan(){
        if (DEBUG) {
            return DEBUG_EASY_LOAN_HOST;
        } else {
            return RELEASE_EASY_LOAN_HOST;
        }
    }

    private static String RELEASE_INFORMATION = "https://site.quickcredit.example";
    private static String DEBUG_INFORMATION = "http://node2.staging.lender-internal.example";

    public static void setHostInformation(String hostInformation) {
        if (DEBUG) {
            DEBUG_INFORMATION = hostInformation;
        } else {
            RELEASE_INFORMATION = hostInformation;
        }
    }

    public static String getHostInformation() {
        if (DEBUG) {
            return DEBUG_INFORMATION;
        } else {
            return RELEASE_INFORMATION;
        }
    }

    private static String RELEASE_INSURANCE_SDK = "https://site.quickcredit.example/socialsdk-v2";
    private static String DEBUG_INSURANCE_SDK = "http://query-sdk.staging.lender-internal.example/socialsdk-v2";

    public static void setHostInsuranceSDK(String hostInsuranceSDK) {
        if (DEBUG) {
            DEBUG_INSURANCE_SDK = hostInsuranceSDK;
        } else {
            RELEASE_INSURANCE_SDK = hostInsuranceSDK;
        }
    }

    public static String getHostInsuranceSDK() {
        if (DEBUG) {
            return DEBUG_INSURANCE_SDK;
        } else {
            return RELEASE_INSURANCE_SDK;
        }
    }

    /**
     * Its release value is the same string as the DJ and information release hosts, yet each has
     * its own field and setter.
     */
    private static String RELEASE_SHANDIANYIDAI_DOMAIN = "https://site.quickcredit.example";
    private static String DEBUG_SHANDIANYIDAI_DOMAIN = "http://staging.quickcredit.example";

    public static void setShandianyidaiDomain(String url) {
        if (DEBUG) {
            DEBUG_SHANDIANYIDAI_DOMAIN = url;
        } else {
            RELEASE_SHANDIANYIDAI_DOMAIN = url;
        }
    }

    public static String getShandianyidaiDomain() {
        if (DEBUG) {
            return DEBUG_SHANDIANYIDAI_DOMAIN;
        } else {
            return RELEASE_SHANDIANYIDAI_DOMAIN;
        }
    }

    private static String RELEASE_TESLA_LOAN_DOMAIN = "https://site.quickcredit.example/social";
    private static String DEBUG_TESLA_LOAN_DOMAIN = "http://loan-portal.env1.staging.lender-internal.example/social";

    public static void setTeslaLoanDomain(String url) {
        if (DEBUG) {
            DEBUG_TESLA_LOAN_DOMAIN = url;
        } else {
            RELEASE_TESLA_LOAN_DOMAIN = url;
        }
    }

    public static String getTeslaLoanDomain() {
        if (DEBUG) {
            return DEBUG_TESLA_LOAN_DOMAIN;
        } else {
            return RELEASE_TESLA_LOAN_DOMAIN;
        }
    }

    /**
     * The user-center, home, finance and message-center hosts have no setter, so only setDevMode
     * changes what their getters return.
     */
    private static String RELEASE_CENTER_HOST = "https://account.lender.example";
    private static String DEBUG_CENTER_HOST = "http://account.lender-staging.example";

    public static String getHostUserCenter() {
        if (DEBUG) {
            return DEBUG_CENTER_HOST;
        } else {
            return RELEASE_CENTER_HOST;
        }
    }

    private static String RELEASE_LANROVAN_HOME = "https://site.lender.example";
    private static String DEBUG_LANROVAN_HOME = "http://site.lender-staging.example";

    public static String getHostLanrovan() {
        if (DEBUG) {
            return DEBUG_LANROVAN_HOME;
        } else {
            return RELEASE_LANROVAN_HOME;
        }
    }

    private static String RELEASE_FINANCE_HOST = "https://finance.lender.example";
    private static String DEBUG_FINANCE_HOST = "http://finance.lender-staging.example";

    public static String getHostFinance() {
        if (DEBUG) {
            return DEBUG_FINANCE_HOST;
        } else {
            return RELEASE_FINANCE_HOST;
        }
    }

    private static String RELEASE_MESSAGE_CENTER_HOST = "https://site.quickcredit.example";
    private static String DEBUG_MESSAGE_CENTER_HOST = "http://172.16.49.14:8080";

    public static String getHostMessageCenter() {
        if (DEBUG) {
            return DEBUG_MESSAGE_CENTER_HOST;
        } else {
            return RELEASE_MESSAGE_CENTER_HOST;
        }
    }

    /**
     * A single value serves both modes, and no setter exists for it.
     */
    private static String FEED_BACK_URL = "https://care3.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&skillId=YOUR_SKILL_ID&enterurl=shebao";

    public static String getFeedBackUrl(){
        return FEED_BACK_URL;
    }

}
