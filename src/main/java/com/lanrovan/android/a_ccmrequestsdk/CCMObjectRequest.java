package com.lanrovan.android.a_ccmrequestsdk;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request of the credit card API. Form params go in the query of a GET and the form body of a
 * POST; a JSON object or text goes as a JSON body. The answer {"code", "error", "data"} is read
 * by a new instance of the result class from the "data" text when code is 0, else it reaches the
 * error listener as a business error.
 */
public class CCMObjectRequest<T extends CCMObjectConvertable<T>> extends Request<T> {

    private final Map<String, String> params;
    private final String jsonBody;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final Map<String, String> headers = new HashMap<>();

    public CCMObjectRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                            Response.Listener<T> listener, WacErrorListener errorListener) {
        this(method, url, params, null, clazz, listener, errorListener);
    }

    /** A GET sends the object's fields in its query, any other method as a JSON body. */
    public CCMObjectRequest(int method, String url, JSONObject params, Class<T> clazz,
                            Response.Listener<T> listener, WacErrorListener errorListener) {
        this(method, url, method == Method.GET ? toMap(params) : null,
                method == Method.GET || params == null ? null : params.toString(), clazz, listener, errorListener);
    }

    private static Map<String, String> toMap(JSONObject params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, params.optString(key));
            }
        }
        return map;
    }

    public CCMObjectRequest(int method, String url, String jsonParams, Class<T> clazz,
                            Response.Listener<T> listener, WacErrorListener errorListener) {
        this(method, url, null, jsonParams, clazz, listener, errorListener);
    }

    private CCMObjectRequest(int method, String url, Map<String, String> params, String jsonBody, Class<T> clazz,
                             Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, method == Method.GET ? withQuery(url, params) : url, errorListener);
        this.params = params;
        this.jsonBody = jsonBody;
        this.clazz = clazz;
        this.listener = listener;
        HostInfoExtractor host = SDKManager.getInstance().getHostInfoExtractor();
        if (host != null && host.getToken() != null) {
            headers.put("X-Access-Token", host.getToken());
        }
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return jsonBody != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (jsonBody == null) {
            return super.getBody();
        }
        try {
            return jsonBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new AuthFailureError("utf-8", e);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject answer = new JSONObject(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8")));
            int code = answer.optInt("code");
            if (code != 0) {
                return Response.error(new JsonObjectRequestBuilder.BusinessError(code, answer.optString("error")));
            }
            Object data = answer.opt("data");
            T result = clazz.newInstance().fromJson(data == null || data == JSONObject.NULL ? null : String.valueOf(data));
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
