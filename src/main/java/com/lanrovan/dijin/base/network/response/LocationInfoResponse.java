package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.bean.LocationInfo;

/**
 * The fund server's reading of a located city.
 */
public class LocationInfoResponse extends ApiResponse {
    public LocationInfo data;

    public LocationInfo getData() {
        return data;
    }
}
