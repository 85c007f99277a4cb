package com.lanrovan.android.bbs.lib.profession.remote;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.config.BBSHeaderConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Sends forum API requests with the forum headers and hands their bodies, as text, to an
 * Observable. A body is a JSON object whose "code" is 0 (or absent) on success; any other code is
 * a BBSRemoteCodeError carrying the body's "error" text.
 */
public class BBSBaseRemoteClient {

    private static final Gson GSON = new Gson();

    protected static Gson getGson() {
        return GSON;
    }

    protected static Observable<String> requestGet(String url, Map<String, String> headers, Map<String, String> params) {
        return request(Request.Method.GET, appendQuery(url, params), headers, null);
    }

    protected static Observable<String> requestPost(String url, Map<String, String> headers, Map<String, String> params) {
        return request(Request.Method.POST, url, headers, params);
    }

    /**
     * A POST whose params go in the form body and whose queryParams go in the URL.
     */
    protected static Observable<String> requestPostExtended(String url, Map<String, String> headers,
                                                            Map<String, String> params, Map<String, String> queryParams) {
        return request(Request.Method.POST, appendQuery(url, queryParams), headers, params);
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    private static Observable<String> request(final int method, final String url, final Map<String, String> headers,
                                              final Map<String, String> params) {
        return Observable.create(subscriber -> VolleyTools.getDefaultRequestQueue().add(
                new Request<String>(method, url, subscriber::onError) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> all = BBSHeaderConfig.getHeaders();
                        if (headers != null) {
                            all.putAll(headers);
                        }
                        return all;
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params == null ? new HashMap<String, String>() : params;
                    }

                    @Override
                    protected Response<String> parseNetworkResponse(NetworkResponse response) {
                        try {
                            // Bodies without a charset are UTF-8, not Volley's ISO-8859-1.
                            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
                                    HttpHeaderParser.parseCacheHeaders(response));
                        } catch (UnsupportedEncodingException e) {
                            return Response.error(new com.android.volley.ParseError(e));
                        }
                    }

                    @Override
                    protected void deliverResponse(String response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }));
    }

    /**
     * Throws BBSRemoteCodeError for a body whose code is not 0, and for a body that is no JSON
     * object.
     */
    protected static void checkResponse(String s) {
        JSONObject result;
        try {
            result = new JSONObject(s);
        } catch (JSONException | NullPointerException e) {
            throw new BBSRemoteCodeError(-1, "数据格式错误");
        }
        int code = result.optInt("code", 0);
        if (code != 0) {
            throw new BBSRemoteCodeError(code, result.optString("error"));
        }
    }

    /**
     * The server's message for a code error that has one, else the network error hint.
     */
    public static String getErrorMessage(Context context, Throwable error) {
        if (error instanceof BBSRemoteCodeError && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return context.getString(R.string.bbs_hint_net_error);
    }

    public static class BBSRemoteCodeError extends RuntimeException {
        private final int code;

        public BBSRemoteCodeError(int code, String message) {
            super(message);
            this.code = code;
        }

        public BBSRemoteCodeError(String message) {
            this(-1, message);
        }

        public int getCode() {
            return code;
        }
    }
}
