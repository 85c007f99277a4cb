/*
 * Lets Pigeon event senders make HTTP requests: registerHandlers binds two handlers, one under the
 * given event name and one under that name plus "Node". Each handler reads a JSON description of
 * the request from the event data and builds a request object. It then resolves the event's
 * promise with the response body as a string, or rejects it with the error. The plain handler
 * picks a JSON request or a multipart form from the isJson flag, while the Node handler passes
 * routing and encryption options to NodeNetworkJsonRequest.
 */
package com.alvovik.network;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.json.NetworkJsonRequest;
import com.alvovik.network.muti.NetworkMultiRequest;
import com.alvovik.network.node.NodeNetworkJsonRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过Pigeon事件发起网络请求
 */

public class NetworkRequestPigeon {
    /**
     * Only registers the handlers; no request runs until an event with the matching name is sent.
     */
    public static void registerHandlers(String eventName) {
        PigeonManager.getInstance().register(eventName, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, final PigeonPromise promise) {
                try {
                    // The event data goes through String.valueOf, so it must be a JSON object or
                    // its text; anything else, including null (which becomes "null"), throws
                    // JSONException and the promise is rejected.
                    JSONObject jsonObject = new JSONObject(String.valueOf(params));
                    String url = jsonObject.optString("url");
                    boolean needLogin = jsonObject.optBoolean("needLogin");
                    // optString turns the value into text, so only a method whose text is "1"
                    // selects 1; a missing field or "POST" gives 0.
                    int requestMethod = "1".equals(jsonObject.optString("method")) ? 1 : 0;
                    // A missing isJson reads as false, so requests go to the multipart branch by
                    // default.
                    boolean isJson = jsonObject.optBoolean("isJson");

                    if (isJson){
                        //json格式请求，不支持文件上传。
                        Type mapType = new TypeToken<Map<String, String>>(){}.getType();
                        // optString yields the body as JSON text whether it was sent as an object
                        // or as a string, and Gson maps it to string pairs; an absent body becomes
                        // an empty string, for which Gson returns null params.
                        Map<String, String> body = new Gson().fromJson(jsonObject.optString("body"), mapType);

                        new NetworkJsonRequest<String>()
                                .setParams(body)
                                .setParser(new ResponseParser<String>() {
                                    @Override
                                    public Response<String> parse(NetworkResponse rs) {
                                        String parsed;
                                        try {
                                            // Decodes the raw bytes with the charset from
                                            // Content-Type, falling back to UTF-8; the text is
                                            // passed on without JSON parsing.
                                            parsed = new String(rs.data, HttpHeaderParser.parseCharset(rs.headers, "utf-8"));
                                        } catch (Throwable e) {
                                            return Response.error(new ParseError(e));
                                        }
                                        // A null cache entry means Volley does not cache this
                                        // response.
                                        return Response.success(parsed, null);
                                    }
                                })
                                .setHttpPath(url)
                                .setRequireLogin(needLogin)
                                .setMethod(requestMethod)
                                .setResponseListener(new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        Log.debug("dj-network", "response:" + response);
                                        // Resolves with the body text as received, so callers
                                        // parse it themselves.
                                        promise.resolve(response);
                                    }
                                })
                                .setErrorListener(new WacErrorListener() {
                                    @Override
                                    public void onErrorResponse(WacError error) {
                                        Log.debug("dj-network", "wacError:" + error);
                                        promise.reject(error);
                                    }
                                })
                                .execute();

                    }else {
                        // 文件上传，只需要设置为表单形式提交
                        NetworkMultiRequest<String> builder = new NetworkMultiRequest<>();
                        // 文件参数
                        JSONArray files = jsonObject.optJSONArray("body");
                        // Here body must be an array of part descriptors; an object or a missing
                        // body rejects the promise without sending anything.
                        if (files == null) {
                            promise.reject(new JSONException("body is not an array"));
                            return;
                        }
                        for (int i = 0; i < files.length(); i++) {
                            // getJSONObject throws when an element is not an object, which rejects
                            // the whole request through the outer catch.
                            JSONObject json = files.getJSONObject(i);
                            String key = json.optString("key");
                            String type = json.optString("type");
                            // Only two part types are handled: "image/png" adds a file part and
                            // "string" adds a text field; any other type, including a missing one,
                            // is skipped without error.
                            switch (type) {
                                case "image/png":
                                    String uri = json.optString("uri");
                                    if(uri != null) {
                                        uri = uri.replace("file:", "");
                                    }
                                    File file = new File(uri);
                                    // A file that does not exist is dropped without error, and the
                                    // request still goes out without that part.
                                    if (file.exists()) {
                                        builder.addPart(key, file, type);
                                    }
                                    break;
                                case "string":
                                    String value = json.optString("value");
                                    // The value is sent as text; a missing value becomes an empty
                                    // string.
                                    builder.addPart(key, value);
                                    break;
                            }
                        }
                        // Unlike the JSON branch, this request gets its headers from
                        // NetworkConfig's provider at build time, and they may be null when no
                        // provider is set.
                        builder.setUrl(url)
                                .setParser(new ResponseParser<String>() {
                                    @Override
                                    public Response<String> parse(NetworkResponse rs) {
                                        String parsed;
                                        try {
                                            parsed = new String(rs.data, HttpHeaderParser.parseCharset(rs.headers, "utf-8"));
                                            Log.debug("dj-network", "multiPartRequestBuilderparse:" + parsed);
                                        } catch (Throwable e) {
                                            Log.debug("dj-network", "multiPartRequestBuilderparse:wrong");
                                            return Response.error(new ParseError(e));
                                        }
                                        return Response.success(parsed, null);
                                    }
                                })
                                .setHeaders(NetworkConfig.getInstance().getHeaders())
                                .setMethod(requestMethod)
                                .setResponseListener(new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.debug("dj-network", "multiPartRequestBuilderSuccess:" + response);
                                        promise.resolve(response);
                                    }
                                })
                                .setErrorListener(new WacErrorListener() {
                                    @Override
                                    public void onErrorResponse(WacError error) {
                                        Log.debug("dj-network", "multiPartRequestBuilderError:" + error);
                                        promise.reject(error);
                                    }
                                }).execute();
                    }
                } catch (JSONException e) {
                    // Any JSON error, whether from the event data or a part descriptor, rejects
                    // the promise with that exception.
                    e.printStackTrace();
                    promise.reject(e);
                }
            }
        });

        // 带"Node"后缀的事件：按参数经Node网关发起请求，可选加密请求、解密返回
        PigeonManager.getInstance().register(eventName + "Node", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object data, final PigeonPromise promise) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(data));
                    String url = jsonObject.optString("url");
                    boolean needLogin = jsonObject.optBoolean("needLogin");
                    String method = jsonObject.optString("method");
                    boolean requestEncode = jsonObject.optBoolean("requestEncode");
                    boolean responseEncode = jsonObject.optBoolean("responseEncode");
                    // Routing fields for the Node gateway; optString turns any absent field into
                    // an empty string.
                    String nodeHost = jsonObject.optString("nodeHost");
                    String nodeMethod = jsonObject.optString("nodeMethod");
                    String nodeContentType = jsonObject.optString("nodeContentType");

                    Type mapType = new TypeToken<Map<String, String>>(){}.getType();
                    // params is read like the JSON branch's body and can likewise be null.
                    Map<String, String> params = new Gson().fromJson(jsonObject.optString("params"), mapType);

                    // method is forwarded as text to setMethodName rather than reduced to 0 or 1,
                    // and the request and response encryption flags default to false when absent.
                    new NodeNetworkJsonRequest<String>()
                            .setRawResult(true)
                            .setPath(url)
                            .setShowLoading(needLogin)
                            .setMethodName(method)
                            .setParams(params)
                            .setResponseListener(new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    Log.debug("dj-network", "response:" + response);
                                    // Resolves with the result as a string, the same promise
                                    // contract as the plain handler.
                                    promise.resolve(response);
                                }
                            })
                            .setErrorListener(new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError error) {
                                    Log.debug("dj-network", "wacError:" + error);
                                    promise.reject(error);
                                }
                            })
                            .setEncryptRequest(requestEncode)
                            .setEncryptResponse(responseEncode)
                            .setHost(nodeHost)
                            .setNodeMethod(nodeMethod)
                            .setContentType(nodeContentType)
                            .execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject(e);
                }
            }
        });
    }

}
