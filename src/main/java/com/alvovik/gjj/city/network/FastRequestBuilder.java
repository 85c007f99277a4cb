/*
 * Builds a ready-to-configure HTTP request for the hot-city list through one lazily created shared
 * instance. getInstance creates that instance with double-checked locking. requestHotCityList
 * returns a builder carrying the common headers, low priority, the caller's listener and a parser
 * that decodes the UTF-8 body into HotCityListResponse with Gson. The caller still has to build
 * and submit the request from the returned builder.
 */
package com.alvovik.gjj.city.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.gjj.city.network.response.HotCityListResponse;

import java.util.HashMap;

public class FastRequestBuilder {

    /**
     * Marked volatile so a thread that sees a non-null instance outside the lock also sees a fully
     * constructed object.
     */
    private volatile static FastRequestBuilder instance = null;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private FastRequestBuilder() {
    }

    public static FastRequestBuilder getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (instance == null) {
                    instance = new FastRequestBuilder();
                }

            }
        }
        return instance;
    }

    public RequestBuilder<HotCityListResponse> requestHotCityList(Response.Listener<HotCityListResponse> response) {
        // The headers come from Header.initHeads and are passed to the request unchanged.
        HashMap<String, String> params = Header.initHeads();

        // The URL is Api.HOST with a fixed path appended; no query values are added here.
        RequestBuilder<HotCityListResponse> builder = new UrlQueryRequestBuilder<HotCityListResponse>()
                .setHttpPath(Api.HOST + "/api/city/hot/list/")
                .setHeaders(params)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {

                    }
                })
                .setResponseListener(response)
                .setParser(new ResponseParser<HotCityListResponse>() {
                    @Override
                    public Response<HotCityListResponse> parse(NetworkResponse response) {
                        // Any failure while decoding or parsing, including malformed JSON, is
                        // turned into a ParseError response instead of escaping the parser.
                        try {
                            String json = new String(response.data, "UTF-8");
                            Gson gson = new GsonBuilder().create();
                            // Passing null as the cache entry means Volley stores nothing in its
                            // cache for this response.
                            return Response.success(gson.fromJson(json, HotCityListResponse.class), null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });

        return builder;
    }
}
