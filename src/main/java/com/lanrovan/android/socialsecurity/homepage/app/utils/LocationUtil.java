/*
 * Lazily creates one shared LocationUtil that caches the system LocationManager and reports
 * whether any of the network or GPS location providers is enabled.
 */
package com.lanrovan.android.socialsecurity.homepage.app.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {

    private static LocationUtil instance;

    private LocationManager locationManager;

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void initLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }


   /**
    * Both the network and GPS providers are checked, so either one turned on reports true.
    */
   public boolean isLocationEnabled(Context context) {
        // The manager is fetched on first use from whichever context is passed at that time, and
        // that first manager is kept for all later calls.
        if (locationManager == null) {
            initLocationManager(context);
        }

        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
