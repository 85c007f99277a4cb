/*
 * Looks up the device's city through the network location provider and reverse geocoding. A lazily
 * created singleton must get init with a Context before requestLocation, because requestLocation
 * uses the LocationManager and Context that init stores. requestLocation answers through its
 * callback before returning. It uses the last known network location if there is one, otherwise
 * the city from the last successful geocode, otherwise an empty LocationData. Each successful
 * geocode is kept in addresses to feed that fallback.
 */
package com.lanrovan.sdk.socialsecurity.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.sdk.socialsecurity.data.LocationData;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 获取位置工具类
 *
 */
public class LocationUtil {

    private static LocationUtil instance = null;

    private LocationManager locationManager;

    private Context context;

    /**
     * The most recent non-empty reverse-geocode result. It stays null until a lookup succeeds, and
     * it is replaced only by another non-empty result.
     */
    private List<Address> addresses;

    /**
     * Kept as one shared object so that removeUpdates can unregister it before each new
     * registration. This stops listeners from piling up.
     */
    private final LocationUpdateListener locationListener = new LocationUpdateListener();

    /**
     * Whether GPS or network location is switched on.
     */
    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null manager counts as disabled. Either provider being on is enough to return true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocation(Activity act, LocationManagerCallback callback) {

        // With the network provider off, no updates are registered and the callback gets an empty
        // LocationData with city unset.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (callback != null) {
                callback.onGetLocation(toLocationData(null));
            }
        }
        else {
            // Re-registers the single shared listener on every call, with at least 1000 ms and 10 m between
            // updates. The listener only logs.
            locationManager.removeUpdates(locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, locationListener);
            Log.info("Network", "Network Enabled");
            // 网络定位已开启，尝试获取最近的位置信息
            if (locationManager != null) {
                Location location
                        = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // A cached fix is geocoded now. Without one, the code falls back to the city
                // stored from an earlier geocode.
                if (location != null) {

                    if (callback != null)
                        callback.onGetLocation(toLocationData(location));

                } else {
                    // Only the first stored address is used, and only its locality is copied.
                    // Other LocationData fields keep their defaults.
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // 使用上次记录的地址中的城市名

                        LocationData locationData = new LocationData();
                        locationData.city = address.getLocality();

                        if (callback != null)
                            callback.onGetLocation(locationData);
                    } else {
                        if (callback != null)
                            callback.onGetLocation(toLocationData(null));
                    }
                }
            }
        }
    }

    /**
     * A null location, a geocode failure or an empty address list each yield an empty
     * LocationData. A non-empty result also overwrites addresses, which is the fallback
     * requestLocation reads next time.
     */
    private LocationData toLocationData(Location location) {
        LocationData data = new LocationData();
        if (location != null) {
            List<Address> addressList = reverseGeocode(location.getLatitude(), location.getLongitude());
            if (addressList != null && !addressList.isEmpty()) {
                data.city = addressList.get(0).getLocality();
                addresses = addressList;
            }
        }
        return data;
    }

    /**
     * Registered for network updates only to log them. Its results do not reach the callback or
     * addresses.
     */
    private class LocationUpdateListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("onLocationChanged", "Location:" + location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    }

    /**
     * Asks Geocoder for at most one address in the default locale, blocking on the calling thread.
     * An IOException is printed and becomes null, which toLocationData treats like no result.
     */
    private List<Address> reverseGeocode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            return geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the result of requestLocation exactly once per call, before requestLocation
     * returns.
     */
    public static interface LocationManagerCallback {
        void onGetLocation(LocationData locationData);
    }
}
