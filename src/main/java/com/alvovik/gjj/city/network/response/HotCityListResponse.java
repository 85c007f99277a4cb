package com.alvovik.gjj.city.network.response;

import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.network.response.ApiResponse;

import java.util.List;

/**
 * The cities the fund service offers first.
 */
public class HotCityListResponse extends ApiResponse {
    public List<City> data;

    public List<City> getData() {
        return data;
    }
}
