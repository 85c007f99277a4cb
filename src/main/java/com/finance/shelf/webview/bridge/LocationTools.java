/*
 * Static helper around the Android LocationManager. It reports whether the network or GPS provider
 * is on, hands a caller the last known location of one provider and then starts updates from it,
 * and stops those updates. Its state is static (the manager, one shared LocationListener and the
 * caller's listener), so each start replaces the previous caller's listener. stopLocationUpdates
 * must follow a successful start to remove the registered listener. Provider callbacks are
 * forwarded to the stored caller listener, and status changes are also logged.
 */
package com.finance.shelf.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class LocationTools {

    /**
     * onLastLocation is called once, synchronously, inside startLocationUpdates; the other two
     * methods relay later provider callbacks.
     */
    public interface OnLocationChangeListener {

        void onLastLocation(@Nullable Location targetLocation);

        void onLocationChanged(@Nullable Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /**
     * Caller listener stored by the latest startLocationUpdates; stopLocationUpdates leaves it in
     * place.
     */
    private static OnLocationChangeListener changeListener;

    private static class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(@Nullable Location location) {
            if (changeListener != null) {
                changeListener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (changeListener != null) {
                changeListener.onStatusChanged(provider, status, extras);
            }
            // Status is only logged here, after it has already been forwarded to the caller above.
            switch (status) {
                case LocationProvider.AVAILABLE:  //当前GPS状态为可见状态
                    Log.d("onStatusChanged", "当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:  //当前GPS状态为服务区外状态
                    Log.d("onStatusChanged", "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:  //当前GPS状态为暂停服务状态
                    Log.d("onStatusChanged", "当前GPS状态为暂停服务状态");
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String s) {
        }
        @Override
        public void onProviderDisabled(String s) {
        } //GPS关闭时触发
    }

    /**
     * Created on the first start and set to null on stop, so a start after a stop registers a
     * fresh instance.
     */
    private static MyLocationListener locationListener;

    /**
     * Set by startLocationUpdates once a permission check passes; stopLocationUpdates uses it to
     * remove updates and then clears it.
     */
    private static LocationManager locationManager;

    public static boolean isLocationEnabled(Context context) {
        // Uses its own local manager rather than the static field, so it works before any start
        // and leaves that field untouched.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Returns true when either provider is on.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean startLocationUpdates(Context context, long minTime, long minDistance,
                                               @NonNull OnLocationChangeListener locationChangeListener) {
        if (locationChangeListener == null) {
            return false;
        }
        // Returns false only when neither fine nor coarse permission is granted; either one alone
        // is enough to continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请定位权限
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            // Both permissions are requested through the context, which must be an Activity for
            // this cast to succeed.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return false;
        }
        // The manager and caller listener are stored before the enabled check, so a false return
        // from that check still leaves both fields set.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        changeListener = locationChangeListener;
        if (!isLocationEnabled(context)) {
            return false;
        }
        // 从最后一次的位置信息得到经纬度
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // getLastKnownLocation can return null, and that null is passed to the caller unchanged.
        locationChangeListener.onLastLocation(locationManager.getLastKnownLocation(provider));
        // The shared listener is reused while it exists and only rebuilt after a stop.
        if (locationListener == null) {
            locationListener = new MyLocationListener();
        }
        // Both the last-known value and the updates use the network provider when it is on, and
        // the GPS provider otherwise.
        locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener);
        return true;
    }


    /**
     * Does nothing if no start has stored a manager. Otherwise it removes the shared listener from
     * that manager and clears both fields.
     */
    public static void stopLocationUpdates() {
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager = null;
        }
    }
}
