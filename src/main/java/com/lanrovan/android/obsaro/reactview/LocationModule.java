package com.lanrovan.android.obsaro.reactview;

import com.baidu.location.BDLocation;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.android.obsaro.BDLocationSDKManager;
import com.lanrovan.android.obsaro.LocationService;
import com.lanrovan.android.obsaro.OnSocialLocationResultListener;
import com.lanrovan.android.obsaro.SocialLocationListener;

/**
 * RN module "LocationModule": the device's place for the RN pages, from the app's location
 * service.
 */
public class LocationModule extends ReactContextBaseJavaModule {

    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "LocationModule";
    }

    /** Resolves with {"city", "lat", "lng"} as JSON, or rejects with "E_LOCATION" and why. */
    @ReactMethod
    public void getLocation(final Promise promise) {
        final LocationService locationService = BDLocationSDKManager.getInstance().getLocationService();
        locationService.registerListener(new SocialLocationListener(new OnSocialLocationResultListener() {
            @Override
            public void onResult(boolean success, String message) {
                if (success) {
                    promise.resolve(message);
                } else {
                    promise.reject("E_LOCATION", message);
                }
            }
        }) {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each call's listener answers only the first report, so it leaves the app-wide
                // client then instead of piling up there with its promise.
                locationService.unregisterListener(this);
                super.onReceiveLocation(location);
            }
        });
        locationService.setLocationOption(locationService.createDefaultOption());
        locationService.start();
    }
}
