package com.lanrovan.android.socialsecurity.home.data;

import com.google.gson.annotations.SerializedName;

/**
 * The city the "ssk_update_service_url" pigeon reports.
 */
public class LocationData {
    @SerializedName("city")
    public String city;
}
