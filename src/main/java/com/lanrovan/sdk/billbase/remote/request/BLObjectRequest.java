package com.lanrovan.sdk.billbase.remote.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.BLStringConvertable;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request to the bill servers: they answer {"code": 0, "data": ...} or a code and an "error";
 * the data is read into the answer type (through fromJson when the type reads itself).
 */
public class BLObjectRequest<T> extends Request<T> {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Class<T> type;
    private final Response.Listener<T> listener;
    private final byte[] body;
    private final Map<String, String> params;

    public BLObjectRequest(int method, String url, JSONObject body, Class<T> type, Response.Listener<T> listener,
                           WacErrorListener errorListener, boolean shouldCache) {
        super(method, url, errorListener);
        this.type = type;
        this.listener = listener;
        this.body = body == null ? null : body.toString().getBytes(UTF8);
        this.params = null;
        setShouldCache(shouldCache);
    }

    public BLObjectRequest(int method, String url, Map<String, String> params, Class<T> type, Response.Listener<T> listener,
                           WacErrorListener errorListener, boolean shouldCache) {
        super(method, url, errorListener);
        this.type = type;
        this.listener = listener;
        this.body = null;
        this.params = params;
        setShouldCache(shouldCache);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return body != null ? "application/json; charset=UTF-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return body != null ? body : super.getBody();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject answer = new JSONObject(new String(response.data, UTF8));
            if (answer.optInt("code") != 0) {
                return Response.error(new VolleyError(answer.optString("error")));
            }
            String data = answer.optString("data");
            T empty = type.newInstance();
            T result = empty instanceof BLStringConvertable ? ((BLStringConvertable<T>) empty).fromJson(data)
                    : new Gson().fromJson(data, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
