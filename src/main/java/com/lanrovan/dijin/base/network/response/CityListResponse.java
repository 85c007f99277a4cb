package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.greendao.entity.City;

import java.util.List;

/**
 * The cities of a province.
 */
public class CityListResponse extends ApiResponse {
    public List<City> data;

    public List<City> getData() {
        return data;
    }
}
