package com.android.wacai.webview.jsbridge;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * "request": the page has the app make an HTTP request ({@code url}, {@code method},
 * {@code headers}, {@code data}) and gets the answer's body back.
 */
public class NetworkJsCallHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext context, JSONObject param, final JsResponseCallback callback) {
        final String url = param.optString("url");
        final boolean post = "POST".equalsIgnoreCase(param.optString("method"));
        final Object data = param.opt("data");
        final Map<String, String> headers = new HashMap<>();
        JSONObject headerJson = param.optJSONObject("headers");
        if (headerJson != null) {
            for (Iterator<String> keys = headerJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                headers.put(key, headerJson.optString(key));
            }
        }
        Request<String> request = new Request<String>(post ? Request.Method.POST : Request.Method.GET, url,
                error -> callback.error(error.networkResponse != null ? error.networkResponse.statusCode : -1,
                        String.valueOf(error.getMessage()))) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
                }
            }

            @Override
            protected void deliverResponse(String response) {
                callback.callback(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return data instanceof JSONObject ? "application/json; charset=utf-8" : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() {
                return data == null ? null : data.toString().getBytes();
            }
        };
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
