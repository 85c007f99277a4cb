/*
 * Sends a JSON request whose body and response can be AES-encrypted, with the AES key itself
 * RSA-encrypted into an x-key header. execute runs the base login and header steps, then
 * sendRequest picks the per-path AES key. It encrypts plainData into a single data-list parameter,
 * or with encrypt off forwards one of params, jsonArrayParams or jsonParams, then attaches the
 * parser and listeners, adds x-key and queues the request. The parser unwraps the code, error and
 * data envelope, can AES-decrypt data with the per-path response key, and maps it to resultType or
 * returns it raw.
 */
package com.alvovik.network.json;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.djMonitor.DjMonitor;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.base.NetworkAbstract;
import com.alvovik.network.utils.AESKeyManager;
import com.alvovik.network.utils.AESUtils;
import com.alvovik.network.utils.RSAKeyManager;
import com.alvovik.network.utils.RSAUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 加密请求时使用
 */
public class NetworkSafeJsonRequest<T> extends NetworkAbstract<T> {

    /**
     * Created as a NetworkJsonBuilder in the constructor; sendRequest configures and builds it on
     * each send.
     */
    protected RequestBuilder<T> builder;
    private Map<String, String> params;
    private JSONObject jsonParams;
    private JSONArray jsonArrayParams;
    private Type resultType;
    /**
     * When true, a successful payload reaches the listener as its JSON string instead of being
     * mapped with Gson.
     */
    private boolean returnRaw;
    private boolean decryptResponse;//是否解密返回内容

    /**
     * Server error codes that, with encrypt on, trigger a monitoring report before the error
     * reaches errorListener.
     */
    private final int decryptFailCode = 5001;
    private final int decryptFailCodeAlt = 5002;
    /**
     * Encrypted into the data-list parameter when encrypt is true; empty means no body parameters
     * are set.
     */
    private String plainData = "";
    private boolean encrypt = true;

    public NetworkSafeJsonRequest() {
        builder = new NetworkJsonBuilder<>();
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    protected void sendRequest() {
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setHttpPath(httpPath);
        }
        // The key is chosen by httpPath; the same key is later RSA-encrypted into the x-key
        // header.
        String aesKey = AESKeyManager.getInstance().getRequestKey(httpPath);
        Log.debug("dj-network", "AES" + (TextUtils.isEmpty(aesKey) ? "" : "******"));
        if (encrypt) {
            // In encrypt mode params, jsonParams and jsonArrayParams are ignored; if plainData is
            // empty or encryption returns empty, the request goes out with no body parameters.
            if (!TextUtils.isEmpty(plainData)) {
                Map<String, String> requestParams = new HashMap<>();
                String data = AESUtils.encrypt(plainData, aesKey);
                if (!TextUtils.isEmpty(data)) {
                    requestParams.put("data-list", data);
                    if (builder instanceof NetworkJsonBuilder) {
                        ((NetworkJsonBuilder) builder).setParams(requestParams);
                    }
                }
            }
        } else if (builder instanceof NetworkJsonBuilder) {
            NetworkJsonBuilder builder = (NetworkJsonBuilder) this.builder;
            // Only one body source is used, checked as params, then jsonArrayParams, then
            // jsonParams; for example, with both params and jsonParams set, jsonParams is dropped.
            if (params != null) {
                builder.setParams(params);
            } else if (jsonArrayParams != null) {
                builder.setJsonArrayParams(jsonArrayParams);
            } else if (jsonParams != null) {
                builder.setJsonObjectParams(jsonParams);
            }
        }
        // Needed for the x-key put below only when sendRequest runs without execute, which
        // otherwise always leaves a non-null map.
        if (headers == null) {
            headers = new HashMap<>();
        }

        builder.setParser(createParser())
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        responseListener.onResponse(response);
                    }
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // Errors with decryptFailCode or decryptFailCodeAlt are reported to
                        // DjMonitor with their code and message only when encrypt is on; every
                        // error, reported or not, then goes to errorListener if one is set.
                        if (encrypt
                                && (error.getErrCode() == decryptFailCode || error.getErrCode() == decryptFailCodeAlt)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("errorCode", error.getErrCode());
                                jsonObject.put("errorMessage", error.getErrMsg());
                            } catch (JSONException e) {
                                // A failed JSON put only leaves that field out; the report is
                                // still sent.
                                e.printStackTrace();
                            }
                            DjMonitor.report("DjNetwork",
                                    "SS_DJ_network_request_server_decode_fail",
                                    "9002",
                                    "加密请求解密失败",
                                    jsonObject);
                        }
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                });

        String rsaKey = RSAKeyManager.publicKey;
        Log.debug("dj-network", "RSA" + rsaKey);
        // With no RSA public key the request is still queued, without x-key or any headers.
        if (!TextUtils.isEmpty(rsaKey)) {
            try {
                // If RSA encryption throws, neither x-key nor the headers assembled by execute are
                // set on the builder, and the request is still queued.
                String aesEncryptKey = RSAUtil.encrypt(aesKey, rsaKey);
                headers.put("x-key", aesEncryptKey);
                builder.setHeaders(headers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Request<T> request = builder.build();
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    private ResponseParser<T> createParser() {
        return new ResponseParser<T>() {

            @Override
            public Response<T> parse(NetworkResponse response) {
                try {
                    // Body bytes are decoded with the charset from the response headers,
                    // defaulting to UTF-8; an unsupported charset becomes a ParseError.
                    String jsonText = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    JsonResult result = JsonResult.parse(jsonText, decryptResponse);
                    Object data = null;

                    String jsonResult = "";
                    // Empty data means the data field was absent or not an object; it stays an
                    // empty string and skips decryption.
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData())) {
                        if (decryptResponse) {
                            // The response key is looked up separately from the request key,
                            // through getResponseKey for the same path.
                            jsonResult = AESUtils.decrypt(result.getData(), AESKeyManager.getInstance().getResponseKey(httpPath));
                        } else {
                            jsonResult = result.getData();
                        }
                    }
                    // A success with no payload, or no resultType outside raw mode, still counts
                    // as success, with null data. A Gson syntax error becomes a ParseError.
                    if (result.isSuccess()) {
                        if (!TextUtils.isEmpty(jsonResult)) {
                            if (returnRaw) {
                                // raw mode hands the plain JSON string to the listener
                                data = jsonResult;
                            } else if (resultType != null) {
                                try {
                                    data = new Gson().fromJson(jsonResult, resultType);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    return Response.error(new ParseError(e));
                                }
                            }

                        }
                        // Example: {"code":0,"data":{"id":7}} with decryptResponse off and
                        // resultType set yields Gson's mapping of {"id":7}; with returnRaw on it
                        // yields that JSON string.
                        return Response.success((T) data, HttpHeaderParser.parseCacheHeaders(response));
                    } else {
                        // Any nonzero code, including the default 1 for a missing code field,
                        // becomes a BusinessError carrying the server's code and error text.
                        return Response.error(new JsonObjectRequestBuilder.BusinessError(result.getCode(), result.getError()));
                    }
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    // Raised when the body is not a JSON object, such as plain text or an HTML
                    // page.
                    return Response.error(new ParseError(je));
                }
            }
        };
    }

    /**
     * 服务器返回结果的包装类
     */
    static class JsonResult {
        private final int code;
        private final String error;
        private final String data;

        private JsonResult(int code, String error, String data) {
            this.code = code;
            this.error = error;
            this.data = data;
        }

        public static JsonResult parse(String jsonString, boolean decryptResult) throws JSONException {
            JSONObject json = new JSONObject(jsonString);
            // A missing code defaults to 1, so a response without it counts as a failure; a
            // missing error becomes an empty string.
            int code = json.optInt("code", 1);
            String error = json.optString("error", "");
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return new JsonResult(code, error, "");
            }
            // With decryptResult on, a raw-data string inside data is the payload, so data
            // {"raw-data":"abc"} yields "abc"; otherwise the whole data object is serialized back
            // to JSON text.
            if (decryptResult && data.has("raw-data")) {
                return new JsonResult(code, error, data.optString("raw-data"));
            } else {
                return new JsonResult(code, error, data.toString());
            }
        }

        /**
         * @return 错误码是否为0
         */
        public boolean isSuccess() {
            return code == 0;
        }

        public int getCode() {
            return code;
        }

        public String getError() {
            return error;
        }

        public String getData() {
            return data;
        }
    }
}
