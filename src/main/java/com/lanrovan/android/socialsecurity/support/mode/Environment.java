package com.lanrovan.android.socialsecurity.support.mode;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The servers and build type the host's pages are set to, from HostConfig.
 */
public class Environment {

    public String tesla;
    public String easyLoan;
    public String nodeActivity;
    public String insuranceSdk;
    public String shandianyidaiDomain;
    public String teslaLoanDomain;
    public String djDomain;
    public boolean debug;
    public String type;

    public static Environment getEnvironment() {
        Environment environment = new Environment();
        environment.tesla = HostConfig.getHostTesla();
        environment.easyLoan = HostConfig.getHostEasyLoan();
        environment.nodeActivity = HostConfig.getHostInformation();
        environment.insuranceSdk = HostConfig.getHostInsuranceSDK();
        environment.shandianyidaiDomain = HostConfig.getShandianyidaiDomain();
        environment.teslaLoanDomain = HostConfig.getTeslaLoanDomain();
        environment.djDomain = HostConfig.getHostDJ();
        environment.debug = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment();
        environment.type = HostConfig.getEnvironmentType();
        return environment;
    }
}
