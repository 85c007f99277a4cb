/*
 * Holds the server host and the relative API paths that FastRequestBuilder joins into request
 * URLs.
 */
package com.lanrovan.dijin.base.network;

public class Api {

    /**
     * Not final, so it can be reassigned at runtime. Each builder reads it when it builds a
     * request, so a new host only affects requests built afterwards.
     */
    public static String HOST = "https://www.service.example";

    public static final String URL_ACCOUNTS = "/api/housingfund/accounts";                          // 获取账户详情
    public static final String URL_MOBILE_BAND = "/api/mobile/band";                                // 获取手机号归属地
    /**
     * The trailing slash lets an id be appended directly as the last path segment, as getCityList
     * does with the province id.
     */
    public static final String URL_HOT_CITY_LIST = "/api/city/hot/list/";                           // 获取热门城市列表
    public static final String URL_CITY_LIST  = "/api/city/list/";                                  // 获取城市列表
    public static final String URL_FUND_ORGANIZATION_LIST = "/api/housingfund/v2/orgListWithVersion";                // 获取服务机构列表信息
    public static final String URL_GET_WJFUSERID = "/api/openim/getWjfUserId";                      // 获取wjfUserId
    public static final String URL_FUND_LOCATION = "/api/housingfund/v2/location";                  // 获取定位信息

    public static final String URL_SUBMIT_DEVICE_INFO_V1 = "/api/v1/device-info";                    // 上传设备信息
    public static final String URL_SUBMIT_LOCATION = "/vip/api/device-location";                    // 上传定位信息
}
