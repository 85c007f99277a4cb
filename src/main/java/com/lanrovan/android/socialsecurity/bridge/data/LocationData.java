/*
 * Location payload with a city name, coordinates and a timeout.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class LocationData {
    /**
     * Starts empty rather than null, so toString prints city='' when it is never set.
     */
    public String city = "";
    public double lat;
    public double lng;
    public int timeout;

    @Override
    public String toString() {
        return "LocationData{" +
                "city='" + city + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", timeout=" + timeout +
                '}';
    }
}
