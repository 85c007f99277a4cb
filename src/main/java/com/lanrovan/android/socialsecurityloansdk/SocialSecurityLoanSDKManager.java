/*
 * Keeps one process-wide manager that stores the host Application and host info objects handed
 * over at SDK start. It then brings up the SDK's dependencies in a fixed sequence: face service
 * activation, the map SDK and location service, the router, config, and finally the JavaScript
 * handlers. Other classes reach the stored objects through its getters, which return null until
 * init has run.
 */
package com.lanrovan.android.socialsecurityloansdk;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.sensetime.service.STService;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.obsaro.LocationService;
import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/**
 * 在app初始化时创建SDKManager，供其他类使用
 */

public final class SocialSecurityLoanSDKManager {

    private static SocialSecurityLoanSDKManager instance;

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    private LocationService locationService;

    /**
     * Creates the single instance lazily. The method is synchronized so that two threads calling
     * it for the first time at once cannot build two managers.
     */
    public static synchronized SocialSecurityLoanSDKManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityLoanSDKManager();
        }
        return instance;
    }

    private SocialSecurityLoanSDKManager() {
    }

    /**
     * The fields are assigned before any setup step because activateSenseTime and
     * initMapAndLocation both read application. Calling init a second time replaces the fields and
     * reruns every step.
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        activateSenseTime();

        initMapAndLocation();

        NeutronManage.getInstance().init();

        TrinityConfig.getInstance().init();

        JavaScriptCallHandlerManager.registerHandlers();
    }

    /**
     * This method is public but reads the application field set by init. The LocationService it
     * builds here is the object getLocationService returns afterwards.
     */
    public void initMapAndLocation() {
        SDKInitializer.initialize(application);
        locationService = new LocationService(application);
    }

    private void activateSenseTime() {
        STService service = STService.getInstance(application);
        service.activateInBackground("YOUR_APP_ID",
                "YOUR_APP_SECRET");
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public Application getApplication() {
        return application;
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }
}
