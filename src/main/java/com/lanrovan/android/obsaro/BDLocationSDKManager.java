package com.lanrovan.android.obsaro;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The app's one location service, made on init.
 */
public class BDLocationSDKManager {

    private static final BDLocationSDKManager INSTANCE = new BDLocationSDKManager();

    private LocationService locationService;

    public static BDLocationSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (locationService == null) {
            locationService = new LocationService(SDKManager.getInstance().getContext());
        }
    }

    public LocationService getLocationService() {
        init();
        return locationService;
    }
}
