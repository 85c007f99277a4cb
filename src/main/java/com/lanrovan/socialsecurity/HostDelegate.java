/*
 * Chooses the server addresses used by the app and its SDK modules. loadHosts parses a host group
 * stored in preferences into the shared hostGroup and takes the environment from it. If nothing
 * usable is stored, it writes fixed default addresses instead. applyHosts then copies each named
 * host into the module settings, so it only has an effect after loadHosts has kept a non-empty
 * group. initSdkManagers sends one JSON object, which includes h5Query, to every SDK manager, so
 * it belongs after the hosts are set.
 */
package com.lanrovan.socialsecurity;

import com.google.gson.Gson;
import com.lanrovan.android.dijin.welfare.DJWelfareSdkManager;
import com.lanrovan.android.evaluate.FeedbackSdkManager;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.socialsecurity.detail.MelvaNiaSDKManager;
import com.lanrovan.android.socialsecurity.easyloansdk.SocialSecurityEasyLoanSdkManager;
import com.lanrovan.android.socialsecurity.home.SocialSecurityHomeSDKManager;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.loanlist.SocialSecurityLoanListSDKManager;
import com.lanrovan.android.socialsecurity.login.TorvoTorSdkManager;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKManager;
import com.lanrovan.android.socialsecurity.quickloansdk.SocialSecurityQuickLoanSdkManager;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.android.socialsecurity.whtloansdk.SocialSecurityWhtLoanSdkManager;
import com.lanrovan.android.socialsecurity.ztxloansdk.SocialSecurityZtxLoanSdkManager;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.mode.module.Environment;
import com.lanrovan.socialsecurity.mode.module.Host;
import com.lanrovan.socialsecurity.mode.module.HostGroup;
import com.alvovik.network.NetworkConfig;

import org.json.JSONObject;

public class HostDelegate
{
    /**
     * Written only by loadHosts. applyHosts reads it and does nothing while it is null or holds no
     * hosts.
     */
    private static HostGroup   hostGroup;

    /**
     * Starts as RELEASE and changes only when loadHosts keeps a stored group that has hosts.
     */
    public static Environment  environment = Environment.RELEASE;
    /**
     * The defaults give h5Query and h5QueryHost different addresses, but an SS_H5_Query entry sets
     * both to the same value.
     */
    public static String       h5Query;
    public static String       h5QueryHost;

    /**
     * 获得当前环境
     */
    public static Environment getEnvironment()
    {
        return environment;
    }

    /**
     * 加载要用的环境
     */
    public static void loadHosts()
    {
        // The stored default is "", so a missing preference takes the default-host path.
        String selectHosts = getSelectedHostsJson();
        if ( StringUtils.isEmpty( selectHosts ) )
        {
            applyDefaultHosts();
            return;
        }
        // Replaces any earlier group. A result with null or empty hosts still falls back to the
        // defaults below.
        hostGroup = new Gson().fromJson( selectHosts, HostGroup.class );
        if ( hostGroup == null || hostGroup.hosts == null || hostGroup.hosts.isEmpty() )
        {
            applyDefaultHosts();
            return;
        }
        // The environment is taken from the stored group's type and is left unchanged on either
        // fallback path.
        environment = Environment.getEnvironment( hostGroup.type );
        // When the SDK config reports a test environment, the dispatch host is set after the
        // stored group is accepted. The fallback paths return before this check.
        if (com.lanrovan.lib.common.sdk.SDKManager.getInstance().getConfig().isTestEnvironment()) {
            LrConfig.hostUrl = "http://dispatch.test.example";
        }
    }

    /**
     * 应用要用的环境
     */
    public static void applyHosts()
    {
        // An empty preference stops here even if hostGroup was filled by an earlier load.
        String selectHosts = getSelectedHostsJson();
        if ( StringUtils.isEmpty( selectHosts ) )
        {
            return;
        }
        // hostGroup is null if loadHosts has not run or fell back to defaults, and any defaults
        // already written then stay as they are.
        if ( hostGroup == null || hostGroup.hosts == null || hostGroup.hosts.isEmpty() )
        {
            return;
        }
        // The gateway key and host both get the same fixed test gateway whenever a stored group is
        // applied, whatever its entries.
        NetworkConfig.getInstance().setPublicKey( "http://gateway.test.example/node-trans" );
        NetworkConfig.getInstance().setHost( "http://gateway.test.example/node-trans" );
        for ( Host host : hostGroup.hosts )
        {
            // Names not listed are ignored. If a name appears more than once, the later entry wins
            // because each case overwrites the earlier value.
            switch ( host.name )
            {
            case "User_Center_Domain":
                LrConfig.userCenterUrl = host.value;
                break;
            case "User_Image_Domain":
                LrConfig.captchaUrl = host.value + "/v1/kaptcha/new?";
                break;
            case "GJJ_Query_Domain":
                Api.HOST = host.value;
                break;
            case "Node_Domain":
                HostConfig.setHostInformation( host.value );
                break;
            case "DJ_Domain":
                QualeDexSDKManager.getInstance().setHostConfig( host.value );
                HostConfig.setHostDJ( host.value );
                HostConfig.setHostTesla( host.value + "/social" );
                HostConfig.setTeslaLoanDomain( host.value + "/social" );
                HostConfig.setHostEasyLoan( host.value + "/social" );
                FeedbackSdkManager.getInstance().setBaseUrl( host.value + "/social" );
                break;
            case "Mirage_Tank_Domain":
                HostManager.getInstance().setMirageTankDomain( host.value );
                break;
            case "Message_Center_Domain":
                HostManager.getInstance().setMessageCenterDomain( host.value );
                break;
            case "Skyline_Domain":
                HostManager.getInstance().setSkylineDomain( host.value );
                break;
            case "SS_H5_Query":
                h5Query = host.value;
                h5QueryHost = host.value;
                break;
            }
        }
    }

    /**
     * 设置默认环境
     */
    private static void applyDefaultHosts()
    {
        // Written only when no usable stored group exists, and applyHosts does not run over them
        // in that case.
        LrConfig.hostUrl = "https://www.app.example";
        LrConfig.userCenterUrl = "https://user.app.example";
        LrConfig.captchaUrl = "https://user.app.example/v1/kaptcha/new?";
        // Dev mode is set only here. applyHosts leaves it as it was.
        HostConfig.setDevMode( false );
        HostConfig.setHostDJ( "https://www.app.example" );
        HostConfig.setHostInformation( "https://www.app.example" );
        HostConfig.setHostTesla( "https://www.app.example/social" );
        HostConfig.setTeslaLoanDomain( "https://www.app.example/social" );
        HostConfig.setHostEasyLoan( "https://www.app.example/social" );
        Api.HOST = "https://www.loan.example";
        h5Query =  "https://www.app.example";
        h5QueryHost =  "https://www.loan.example";
        NetworkConfig.getInstance().setPublicKey( "https://gateway.example/node-trans" );
        NetworkConfig.getInstance().setHost( "https://gateway.example/node-trans" );
        FeedbackSdkManager.getInstance().setBaseUrl( "https://www.app.example/social" );
        QualeDexSDKManager.getInstance().setHostConfig( "https://www.app.example" );
    }

    /**
     * 初始化各个 SDKManager
     */
    public static void initSdkManagers()
    {
        // Built once, so every manager gets the values read at this moment. The same object
        // instance is handed to each one.
        JSONObject tobeUser = buildEnvironmentJson();
        // 登录
        TorvoTorSdkManager.getInstance().setExtras( tobeUser );
        // 我的
        SocialSecurityMineSDKManager.getInstance().setJsonParams( tobeUser );
        // Detail
        MelvaNiaSDKManager.getInstance().setDetailConfig( tobeUser );
        // DJ
        DJWelfareSdkManager.getInstance().setConfig( tobeUser );
        // Home
        SocialSecurityHomeSDKManager.getInstance().setAccountInfo( tobeUser );
        // LoanList
        SocialSecurityLoanListSDKManager.getInstance().setExtraParams( tobeUser );
        SocialSecurityWhtLoanSdkManager.getInstance().setHostParams( tobeUser );
        // EasyLoan
        SocialSecurityEasyLoanSdkManager.getInstance().setExtraParams( tobeUser );
        SocialSecurityMineSDKManager.getInstance().setJsonParams( tobeUser );
        SocialSecurityZtxLoanSdkManager.getInstance().setParams( tobeUser );
        // about 快速贷
        SocialSecurityQuickLoanSdkManager.getInstance().setQuickLoanParams( tobeUser );
    }

    /**
     * JSONObject.put can throw JSONException. The empty catch then returns the object holding only
     * the keys added before the failure.
     */
    private static JSONObject buildEnvironmentJson()
    {
        JSONObject tobeUser = new JSONObject();
        try
        {
            // Reads the support module's Environment, a different type from the Environment enum
            // kept in the environment field.
            tobeUser.put( "tesla", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().tesla );
            tobeUser.put( "nodeActivity", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().nodeActivity );
            tobeUser.put( "insuranceSdk", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().insuranceSdk );
            tobeUser.put( "teslaLoanDomain", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().teslaLoanDomain );
            tobeUser.put( "shandianyidaiDomain", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().shandianyidaiDomain );
            tobeUser.put( "type", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().type );
            tobeUser.put( "debug", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().debug );
            tobeUser.put( "easyLoan", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().easyLoan );
            tobeUser.put( "djDomain", com.lanrovan.android.socialsecurity.support.mode.Environment.getEnvironment().djDomain );

            tobeUser.put( "appVersion", SDKManager.getInstance().getAppVersion() );
            // The platform value is sent as a string.
            tobeUser.put( "platform", String.valueOf( SDKManager.getInstance().getPlatform() ) );
            tobeUser.put( "deviceId", SDKManager.getInstance().getDeviceId() );
            tobeUser.put( "marketCode", SDKManager.getInstance().getMarketCode() );
            tobeUser.put( "packageName", SDKManager.getInstance().getContext().getPackageName() );
            // JSONObject.put with a null value adds no key, so "h5query" is missing if h5Query was
            // never set.
            tobeUser.put( "h5query", h5Query );
            tobeUser.put( "bizType", "shebao" );
            tobeUser.put( "theme", "blue" );

        }
        catch ( Exception e ){}
        // May be partly filled if a put above threw.
        return tobeUser;
    }

    /**
     * 获得已选择的环境
     */
    public static String getSelectedHostsJson()
    {
        // An empty string is returned when the key is absent, and both loadHosts and applyHosts
        // treat it as "nothing selected".
        return StorageUtils
            .getStringProfile( "KEY_DJ_SELECT_HOSTS", "" );
    }
}
