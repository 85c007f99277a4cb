/*
 * Supplies fixed base URLs for backend services through one lazily created shared instance. Each
 * getter returns a constant string and reads no instance state, so the getters give the same
 * result whatever the instance.
 */
package com.lanrovan.socialsecurity.mode;

public class HostManager {
    public static String OUTSIDE_FLAVOR = "apk_outside";
    public static String WEB_FLAVOR = "apk_web";
    public static String TEST_1_FLAVOR = "apk_1_test";

    public static String TEST_2_FLAVOR = "apk_2_test";
    public static String STAGING_FLAVOR = "apk_staging";

    public static HostManager mInstance;

    /**
     * Builds the instance on the first call and returns that same object afterwards, as long as
     * nothing else reassigns mInstance.
     */
    public static HostManager get(){
        if(mInstance == null){
            mInstance = new HostManager();
        }
        return mInstance;
    }

    public String getTeslaHomeHostApi(){
        return "https://credit.service.example";
    }
    public String getHostDJApi() {
        return "https://credit.service.example";
    }
    /**
     * Returns the same "/social" base that the loan-domain getters return.
     */
    public String getTeslaHostApi(){
        return "https://credit.service.example/social";
    }
    public String getEasyLoanHostApi(){
        return "https://credit.service.example/social";
    }
    public String getInformationApi(){
        return "https://huodong.service.example";
    }
    public String getInsuranceSDKApi(){
        return "https://credit.service.example/socialsdk-v2";
    }

    public String getTeslaLoanDomainApi(){
        return "https://credit.service.example/social";
    }

    public String getUserCenterHostApi(){
        return "https://user.service.example";
    }

    /**
     * The trailing "?" lets callers append query parameters directly.
     */
    public String getUserCenterImageUrl(){
        return "https://www.service.example/validate/v1/kaptcha/new?";
    }
}
