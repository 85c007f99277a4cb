package com.lanrovan.android.financelib.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads the finance servers' answer {"code": 0, "error": "...", "data": {...}}: code 0 gives
 * "data" as the result type; any other code a BusinessError that still carries "data" read as
 * that type, since some refusals come with data to show.
 */
public class LanrovanParser<T> implements ResponseParser<T> {

    private final Type type;

    public LanrovanParser(Type type) {
        this.type = type;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")));
            Object data = json.opt("data");
            T result = data == null || data == JSONObject.NULL ? null : new Gson().<T>fromJson(data.toString(), type);
            int code = json.optInt("code");
            if (code != 0) {
                return Response.error(new BusinessError(code, json.optString("error"), result));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * The answer of the url, read by this parser: a GET, or a form POST when params are given,
     * sent with the user's token when the request is subscribed. A failure is a WacError.
     */
    public static <T> Observable<T> request(final String url, final Map<String, String> params, final Type type) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<>();
                builder.setParams(params);
                builder.setUrl(url);
                builder.addHeader("X-Access-Token", String.valueOf(SDKManager.getInstance().getUserInfo().getToken()));
                builder.setParser(new LanrovanParser<T>(type));
                builder.setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });
                builder.setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        subscriber.onError(error);
                    }
                });
                VolleyTools.getDefaultRequestQueue().add(builder.build());
            }
        });
    }

    /**
     * A refusal by the server: its code, its message and the data it came with.
     */
    public static class BusinessError extends VolleyError {
        private final int errorCode;
        private final Object data;

        public BusinessError(int errorCode, String message, Object data) {
            super(message);
            this.errorCode = errorCode;
            this.data = data;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public Object getData() {
            return data;
        }
    }
}
