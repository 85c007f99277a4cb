package com.lanrovan.android.lib.devicefingerprint.vo;

/**
 * Where the device was: latitude, longitude, its city and its address.
 */
public class DFLanrovanLocation {

    public double mLat;

    public double mLon;

    public String mCity;

    public String mAddress;
}
