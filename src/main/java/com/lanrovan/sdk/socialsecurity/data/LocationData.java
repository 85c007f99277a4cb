/*
 * Holds a city name and coordinates. city defaults to empty, and toString prints lat before lng.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class LocationData {
    public String city = "";
    public double lng;
    public double lat;

    @Override
    public String toString() {
        return "LocationData{" +
                "city='" + city + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
