/*
 * Builds preconfigured Volley request builders for the backend endpoints through a lazily created
 * singleton. Each method joins Api.HOST with a path from Api. Most attach the common headers from
 * Header.initHeads, then set low priority, the caller's listeners, and a parser that decodes the
 * body as UTF-8 JSON into the response type. Nothing is sent here; the caller receives the builder
 * and is responsible for issuing the request.
 */
package com.lanrovan.dijin.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.bean.DeviceInfo;
import com.lanrovan.dijin.base.network.response.AccountListResponse;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.dijin.base.network.response.CityListResponse;
import com.lanrovan.dijin.base.network.response.DeviceInfoResponse;
import com.lanrovan.dijin.base.network.response.LocationInfoResponse;
import com.lanrovan.dijin.base.network.response.MobileBandResponse;
import com.lanrovan.dijin.base.network.response.WjfUserResponse;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.StringUtils;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FastRequestBuilder {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private volatile static FastRequestBuilder instance;

    private FastRequestBuilder(){}

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the first check from creating two instances.
     */
    public static FastRequestBuilder getInstance() {
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (instance == null) {
                    instance = new FastRequestBuilder();
                }
            }
        }
        return instance;
    }

    /*
     * 手机归属地
     */
    public RequestBuilder<MobileBandResponse> mobileBand(
            Context context,
            Response.Listener<MobileBandResponse> responseListener,
            WacErrorListener errorListener) {

        // Headers are gathered fresh on each call, so a wjfUserId saved since the last request is
        // picked up.
        HashMap<String, String> headers = Header.initHeads();

        RequestBuilder<MobileBandResponse> builder = new JsonObjectRequestBuilder<MobileBandResponse>()
                .setHttpPath(Api.HOST + Api.URL_MOBILE_BAND)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<MobileBandResponse>() {
                    @Override
                    public Response<MobileBandResponse> parse(NetworkResponse response) {
                        try {
                            // The body is always decoded as UTF-8, whatever charset the response
                            // headers declare.
                            String jsonString = new String(response.data, "UTF-8");
                            // The null cache entry means Volley does not cache this response.
                            return Response.success(new GsonBuilder().create().fromJson(jsonString, MobileBandResponse.class), null);
                        } catch (Throwable e) {
                            // Any failure, including malformed JSON or a null body, is turned into
                            // a ParseError, which Volley routes to the error listener rather than
                            // the response listener.
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }

    //获取wjfUserId
    public RequestBuilder<WjfUserResponse> requestWjfUserId(
            Context context,
            Response.Listener<WjfUserResponse> responseListener,
            WacErrorListener errorListener) {

        HashMap<String, String> headers = Header.initHeads();

        HashMap<String, String> params = new HashMap<>();

        // The uuid and the last saved location string are sent as parameters. If no location has
        // been stored, the shared-preferences default "" is sent.
        String uuid = DeviceUtil.getUuid(context);
        String location = (String) SPUtil.getValue(context, "location", "");

        params.put("uuid", uuid);
        params.put("location", location);

        RequestBuilder<WjfUserResponse> builder = new JsonObjectRequestBuilder<WjfUserResponse>()
                .setParams(params)
                .setHttpPath(Api.HOST + Api.URL_GET_WJFUSERID)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<WjfUserResponse>() {
                    @Override
                    public Response<WjfUserResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            return Response.success(new GsonBuilder().create().fromJson(jsonString, WjfUserResponse.class), null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }

    //获取城市列表
    public RequestBuilder<CityListResponse> getCityList(
            int provinceId,
            Response.Listener<CityListResponse> responseListener,
            WacErrorListener errorListener) {

        HashMap<String, String> headers = Header.initHeads();

        RequestBuilder<CityListResponse> builder = new UrlQueryRequestBuilder<CityListResponse>()
                .setHttpPath(Api.HOST + Api.URL_CITY_LIST + provinceId)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<CityListResponse>() {
                    @Override
                    public Response<CityListResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            return Response.success(new GsonBuilder().create().fromJson(jsonString, CityListResponse.class), null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }

    //获取账户信息
    public RequestBuilder<AccountListResponse> getAccountList(
            Context context,
            String cityId,
            Response.Listener<AccountListResponse> responseListener,
            WacErrorListener errorListener) {

        // Unlike the other builders, no header map is attached. The path has no trailing slash, so
        // "/" is inserted: cityId "310100" gives ".../api/housingfund/accounts/310100".
        RequestBuilder<AccountListResponse> builder = new JsonObjectRequestBuilder<AccountListResponse>()
                .setHttpPath(Api.HOST + Api.URL_ACCOUNTS + "/"+ cityId)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<AccountListResponse>() {
                    @Override
                    public Response<AccountListResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            return Response.success(new GsonBuilder().create().fromJson(jsonString, AccountListResponse.class), null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }

    public RequestBuilder<ApiResponse> submitLocation(String lat, String lon,
                                                         Response.Listener<ApiResponse> responseListener,
                                                         WacErrorListener errorListener) {

        HashMap<String, String> headers = Header.initHeads();

        HashMap<String, String> params = new HashMap<>();
        // Latitude and longitude are passed through as the caller's strings, with no formatting or
        // validation here.
        params.put("lat", lat);
        params.put("lon", lon);

        RequestBuilder<ApiResponse> builder = new JsonObjectRequestBuilder<ApiResponse>()
                .setHttpPath(Api.HOST + Api.URL_SUBMIT_LOCATION)
                .setParams(params)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<ApiResponse>() {
                    @Override
                    public Response<ApiResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            // This parser uses fastjson instead of Gson to map the body onto
                            // ApiResponse.
                            ApiResponse data = JSON.parseObject(jsonString, ApiResponse.class);
                            return Response.success(data, null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }

    public RequestBuilder<DeviceInfoResponse> submitDeviceInfoV1(DeviceInfo info,
                                                       Response.Listener<DeviceInfoResponse> responseListener,
                                                       WacErrorListener errorListener) {

        HashMap<String, String> headers = Header.initHeads();

        // Starts as an empty object, so if the conversion below throws, the request is still built
        // with an empty JSON body.
        JSONObject json = new JSONObject();
        try {
            // The bean is serialised with fastjson and re-parsed into an org.json JSONObject,
            // because setJsonObjectParams takes that type.
            json = new JSONObject(JSON.toJSONString(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBuilder<DeviceInfoResponse> builder = new JsonObjectRequestBuilder<DeviceInfoResponse>()
                .setHttpPath(Api.HOST + Api.URL_SUBMIT_DEVICE_INFO_V1)
                .setJsonObjectParams(json)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<DeviceInfoResponse>() {
                    @Override
                    public Response<DeviceInfoResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            DeviceInfoResponse data = JSON.parseObject(jsonString, DeviceInfoResponse.class);
                            return Response.success(data, null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }

    public RequestBuilder<LocationInfoResponse> getLocationInfo(String cityName, String provinceName,
                                                                Response.Listener<LocationInfoResponse> responseListener,
                                                                WacErrorListener errorListener) {

        HashMap<String, String> headers = Header.initHeads();

        String url = Api.HOST + Api.URL_FUND_LOCATION;
        // The query is added only when cityName is non-empty, and provinceName only alongside it.
        // Names "A" and "" give "?cityName=A". An empty cityName gives the bare URL even when
        // provinceName is set.
        if(!TextUtils.isEmpty(cityName)) {
            // Each value is URL-encoded so that non-ASCII names and reserved characters survive in
            // the query string.
            url += "?" + "cityName="+ StringUtils.urlEncode(cityName);
            if(!TextUtils.isEmpty(provinceName)) {
                url += "&provinceName=" + StringUtils.urlEncode(provinceName);
            }
        }

        RequestBuilder<LocationInfoResponse> builder = new JsonObjectRequestBuilder<LocationInfoResponse>()
                .setHttpPath(url)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<LocationInfoResponse>() {
                    @Override
                    public Response<LocationInfoResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            LocationInfoResponse data = JSON.parseObject(jsonString, LocationInfoResponse.class);
                            return Response.success(data, null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
        return builder;
    }
}
