/*
 * Holds one lazily created instance that builds the request for the fund organization list by
 * version. loadOrgListWithVersion puts the version into a query parameter, adds the shared headers
 * from Header.initHeads, targets the orgListWithVersion path on Api.HOST at low priority, and
 * attaches a parser that turns the UTF-8 body into a FundOrganizationListResponse with Gson. The
 * builder is returned without being sent, so the caller decides when to dispatch it, and the
 * caller's listener receives only parsed responses.
 */
package com.lanrovan.gjj.organization.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.gjj.organization.network.response.FundOrganizationListResponse;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

public class FastRequestBuilder {

    /**
     * volatile makes the write in getInstance visible to other threads only once the object is
     * fully built, which the unlocked first check relies on.
     */
    private static volatile FastRequestBuilder instance;

    private FastRequestBuilder() {

    }

    public static FastRequestBuilder getInstance() {
        // The outer check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (instance == null) {
                    instance = new FastRequestBuilder();
                }
            }
        }

        return instance;
    }

    public RequestBuilder<FundOrganizationListResponse> loadOrgListWithVersion(int version, Response.Listener<FundOrganizationListResponse> listener) {
        Map<String, String> headers = Header.initHeads();
        Map<String, String> params = new HashMap<>();
        // For version 5 the query becomes version=5.
        params.put("version", String.valueOf(version));

        return (new UrlQueryRequestBuilder<FundOrganizationListResponse>())
                .setQueryParams(params)
                .setHttpPath(com.lanrovan.dijin.base.network.Api.HOST + "/api/housingfund/v2/orgListWithVersion")
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(
                        new WacErrorListener() {
                            // The body is empty, so a failed request reaches no callback from this
                            // builder.
                            public void onErrorResponse(WacError networkError) {
                                // errors are ignored
                            }
                        })
                .setResponseListener(listener)
                .setParser(
                        new ResponseParser<FundOrganizationListResponse>() {
                            public Response<FundOrganizationListResponse> parse(NetworkResponse response) {
                                try {
                                    String json = new String(response.data, "UTF-8");
                                    FundOrganizationListResponse apiResponse = new GsonBuilder().create().fromJson(
                                            json, FundOrganizationListResponse.class);
                                    // A null cache entry means Volley stores nothing for this
                                    // response.
                                    return Response.success(apiResponse, null);
                                } catch (Throwable tr) {
                                    return Response.error(new ParseError(tr));
                                }
                            }
                        });
    }
}
