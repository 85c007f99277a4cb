package com.lanrovan.android.obsaro;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu location client: its listeners, its option, start and stop.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
        client.setLocOption(createDefaultOption());
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * A running client is stopped before the option changes.
     */
    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
    }

    /**
     * One fix, with the address (the city) in Baidu coordinates.
     */
    public LocationClientOption createDefaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        return option;
    }

    public LocationClientOption getDefaultLocationOption() {
        return createDefaultOption();
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
