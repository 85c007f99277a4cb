/*
 * Sets the service hosts used by the app's SDKs and APIs, taking them either from a host group
 * JSON saved under KEY_DJ_SELECT_HOSTS or from fixed defaults. It also gives two sub-SDKs a JSON
 * config of environment and device values. applySelectedHosts parses the saved JSON into the
 * static hostGroup and sets environment, or falls back to the defaults. applyHostDomains then maps
 * each named host in that group onto LrConfig, Api, HostConfig, the DJ auth SDK, the home page SDK
 * and HostManager. Because it reads only hostGroup, applyHostDomains changes nothing until
 * applySelectedHosts has loaded a non-empty group.
 */
package com.lanrovan.socialsecurity;

import com.dj.android.authorize.DJAuthSDKManager;
import com.google.gson.Gson;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.login.TorvoTorSdkManager;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKManager;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.mode.module.Environment;
import com.lanrovan.socialsecurity.mode.module.Host;
import com.lanrovan.socialsecurity.mode.module.HostGroup;

import java.util.List;

import org.json.JSONObject;

public class AppDelegate {
    /**
     * Stays RELEASE unless a saved group with hosts is loaded, since the default path leaves it
     * unchanged.
     */
    public static Environment environment = Environment.RELEASE;

    public static Environment getEnvironment() {
        return environment;
    }

    /**
     * An empty saved string, a JSON null, a missing hosts field or an empty hosts list all lead to
     * applyDefaultHosts; malformed JSON makes Gson throw out of this method.
     */
    public static void applySelectedHosts() {
        String selectedHostConfig = getSelectedHosts();
        if (StringUtils.isEmpty(selectedHostConfig)) {
            applyDefaultHosts();
        } else {
            // Stored in the static field for applyHostDomains, while the empty-string branch above
            // leaves any earlier group in place.
            hostGroup = new Gson().fromJson(selectedHostConfig, HostGroup.class);
            if (null == hostGroup || null == hostGroup.hosts || hostGroup.hosts.isEmpty()) {
                applyDefaultHosts();
            } else {
                environment = Environment.getEnvironment(hostGroup.type);
                // This branch sets no other value for LrConfig.hostUrl, so when the check is false
                // it keeps whatever it held before.
                if (SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()) {
                    LrConfig.hostUrl = "http://dispatch-service.test.example";
                }
            }
        }
    }


    /**
     * Null until applySelectedHosts parses a saved group that Gson can read.
     */
    private static HostGroup hostGroup;

    public static void applyHostDomains() {
        String selectedHostConfig = getSelectedHosts();
        // Checks the saved string again but applies the group parsed earlier. A string saved after
        // the last applySelectedHosts call therefore takes effect only after that method runs
        // again.
        if (!StringUtils.isEmpty(selectedHostConfig) && null != hostGroup && null != hostGroup.hosts && !hostGroup.hosts.isEmpty()) {
            List<Host> hosts = hostGroup.hosts;
            for (Host host : hosts) {
                // Names must match exactly and unknown names are skipped. A later host with the
                // same name overrides an earlier one, and a null name makes the string switch
                // throw NullPointerException.
                switch (host.name) {
                    case "User_Center_Domain": {
                        LrConfig.userCenterUrl = host.value;
                        break;
                    }
                    case "User_Image_Domain": {
                        // The captcha endpoint is this host plus the same fixed path ending in "?"
                        // that the default captcha URL uses.
                        LrConfig.captchaUrl = host.value + "/v1/kaptcha/new?";
                        break;
                    }
                    case "GJJ_Query_Domain": {
                        Api.HOST = host.value;
                        break;
                    }
                    case "Node_Domain": {
                        HostConfig.setHostInformation(host.value);
                        break;
                    }
                    // One value feeds six settings: three take it as is and three get "/social"
                    // appended, the same pattern applyDefaultHosts follows.
                    case "DJ_Domain": {
                        QualeDexSDKManager.getInstance().setHostConfig(host.value);
                        HostConfig.setHostDJ(host.value);
                        DJAuthSDKManager.setHost(host.value);
                        HostConfig.setHostTesla(host.value + "/social");
                        HostConfig.setTeslaLoanDomain(host.value + "/social");
                        HostConfig.setHostEasyLoan(host.value + "/social");
                        break;
                    }
                    case "Mirage_Tank_Domain": {
                        HostManager.getInstance().setMirageTankDomain(host.value);
                        break;
                    }
                    case "Message_Center_Domain": {
                        HostManager.getInstance().setMessageCenterDomain(host.value);
                        break;
                    }
                    case "Skyline_Domain": {
                        HostManager.getInstance().setSkylineDomain(host.value);
                        break;
                    }

                }
            }
        }

    }

    /**
     * Unlike the selected path, this also turns HostConfig dev mode off and sets
     * LrConfig.hostUrl, but leaves the HostManager hosts and the home page SDK domain untouched.
     */
    private static void applyDefaultHosts() {
        LrConfig.userCenterUrl = "https://user.portal.example";
        LrConfig.captchaUrl = "https://user.portal.example/v1/kaptcha/new?";
        LrConfig.hostUrl = "https://www.portal.example";
        HostConfig.setDevMode(false);
        HostConfig.setHostDJ("https://www.portal.example");
        HostConfig.setHostInformation("https://www.portal.example");
        DJAuthSDKManager.setHost("https://www.portal.example");
        HostConfig.setHostTesla("https://www.portal.example/social");
        HostConfig.setTeslaLoanDomain("https://www.portal.example/social");
        HostConfig.setHostEasyLoan("https://www.portal.example/social");
        Api.HOST = "https://www.loans.example";
    }

    public static void initSubSdks() {
        // Sets the home page SDK host to the fixed default on each call. Calling initSubSdks after
        // applyHostDomains therefore replaces a DJ_Domain value there, while calling it before
        // lets DJ_Domain win.
        QualeDexSDKManager.getInstance().setHostConfig("https://www.portal.example");
        JSONObject appConfig = buildAppConfig();
        // The same JSONObject instance goes to both SDKs.
        TorvoTorSdkManager.getInstance().setExtras(appConfig);
        SocialSecurityMineSDKManager.getInstance().setJsonParams(appConfig);
    }

    /**
     * Keys come from two sources: the support-module Environment, a different class from the
     * Environment field above, and SDKManager's app and device values; bizType and theme are
     * constants.
     */
    private static JSONObject buildAppConfig() {
        JSONObject jsonObject = new JSONObject();
        // Any exception stops filling, and the keys put so far are still returned, so callers can
        // receive a partial object.
        try {
            jsonObject.put("tesla", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().tesla);
            jsonObject.put("nodeActivity", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().nodeActivity);
            jsonObject.put("insuranceSdk", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().insuranceSdk);
            jsonObject.put("teslaLoanDomain", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().teslaLoanDomain);
            jsonObject.put("shandianyidaiDomain", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().shandianyidaiDomain);
            jsonObject.put("type", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().type);
            jsonObject.put("debug", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().debug);
            jsonObject.put("easyLoan", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().easyLoan);
            jsonObject.put("djDomain", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().djDomain);

            jsonObject.put("appVersion", SDKManager.getInstance().getAppVersion());
            jsonObject.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
            jsonObject.put("deviceId", SDKManager.getInstance().getDeviceId());
            jsonObject.put("marketCode", SDKManager.getInstance().getMarketCode());
            jsonObject.put("packageName", SDKManager.getInstance().getContext().getPackageName());
            jsonObject.put("bizType", "shebao");
            jsonObject.put("theme", "blue");

        } catch (Exception e) {
            // do nothing
        }
        return jsonObject;
    }

    /**
     * Returns "" when nothing is saved, which applySelectedHosts and applyHostDomains both treat
     * as no selection.
     */
    public static String getSelectedHosts() {
        return StorageUtils.getStringProfile("KEY_DJ_SELECT_HOSTS", "");
    }
}
