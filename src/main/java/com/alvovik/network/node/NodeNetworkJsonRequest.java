/*
 * Builds and sends a JSON request to a node endpoint, optionally AES-encrypting the request body
 * and the response data with a key looked up by request path. That key is RSA-wrapped into a
 * header. Setters only store configuration. sendRequest resolves the method, forcing POST when
 * encrypting, and builds the URL from domain and path, adding a query for GET. It then wires the
 * parser and listeners, sets the body and the X-Node headers, and either queues the request or
 * defers it to SafeRequestManager when no public key is available. The parser reads a
 * code/error/data envelope through JsonResult, decrypts the data when needed, and returns it as a
 * raw string or as a Gson-parsed object. Server decrypt-failure codes are reported and handed to
 * SafeRequestManager rather than to the error listener.
 */
package com.alvovik.network.node;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.lib.djMonitor.DjMonitor;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.NetworkConfig;
import com.alvovik.network.base.NetworkAbstract;
import com.alvovik.network.json.NetworkJsonBuilder;
import com.alvovik.network.utils.AESKeyManager;
import com.alvovik.network.utils.AESUtils;
import com.alvovik.network.utils.RSAKeyManager;
import com.alvovik.network.utils.RSAUtil;
import com.alvovik.network.utils.SafeRequestManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 基础节点请求封装
 * <p/>
 * 示例: new NodeNetworkJsonRequest<T>()
 *          .setEncryptRequest()
 *          .setEncryptResponse()
 *          .setRawResult()
 *          .setPath(),                     domain + path
 *          .setMethodName(),               get/post/put/delete
 *          .setParams()                    ...
 *          .setResponseListener()          ...
 *          .setErrorListener()             ...
 *          .execute(),
 */
public class NodeNetworkJsonRequest<T> extends NetworkAbstract<T> {

    // 服务端解密失败的错误码
    private final int decryptErrorCode = 8001;
    // 服务端解密失败的错误码
    private final int decryptFailCode = 8002;

    // 请求方式如"POST"/"PUT"/"DELETE" 或 "1"/"2"/"3", 其它为GET
    private String methodName;
    // domain + path
    private String path;
    /**
     * Assigned only in sendRequest, first from the configured host and then from the client key;
     * once non-empty it is reused on later sends of this instance.
     */
    private String domain;
    /**
     * Gson target type used by the parser; while it is null, a successful response with data still
     * yields a null result.
     */
    private Type resultType;
    private boolean rawResult;
    // 是否加密请求
    private boolean encryptRequest;
    // 是否加密响应
    private boolean encryptResponse;
    // 请求节点地址
    private String nodeHost;
    // 节点请求接口格式
    private String nodeMethod;
    // 节点请求Json类型
    private String nodeContentType;
    // 数据参数(JSONObject)
    private JSONObject jsonParams;
    // 数据参数(Map<String, String>),
    private Map<String, String> params;
    // Params转Json字符串, 用于加密请求
    private String jsonBody = "";

    /**
     * Created as a NetworkJsonBuilder in the constructor; the instanceof checks below skip the
     * builder-specific calls (method, URL, params, result type) when this protected field holds
     * another RequestBuilder type.
     */
    protected RequestBuilder<T> requestBuilder;

    public NodeNetworkJsonRequest() {
        requestBuilder = new NetworkJsonBuilder<T>();
    }

    /**
     * With rawResult true, the parser casts the decoded data string to T and Gson is not used.
     */
    public NodeNetworkJsonRequest<T> setRawResult(boolean rawResult) {
        this.rawResult = rawResult;
        resultType = String.class;
        if (requestBuilder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) requestBuilder).setResultType(resultType);
        }
        return this;
    }

    /**
     * The JSON string form is what gets encrypted for an encrypted POST; for example {a=1} becomes
     * {"a":"1"}. A null map leaves the previous jsonBody in place.
     */
    public NodeNetworkJsonRequest<T> setParams(Map<String, String> params) {
        this.params = params;
        if (params != null) {
            setJsonBody(new JSONObject(params).toString());
        }
        return this;
    }

    private void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }

    public NodeNetworkJsonRequest<T> setResponseListener(Response.Listener<T> listener) {
        responseListener = listener;
        return this;
    }

    public NodeNetworkJsonRequest<T> setErrorListener(WacErrorListener listener) {
        errorListener = listener;
        return this;
    }

    /**
     * Stores the flag in the base-class requireLogin field.
     */
    public NodeNetworkJsonRequest<T> setShowLoading(boolean needLogin) {
        this.requireLogin = needLogin;
        return this;
    }

    public NodeNetworkJsonRequest<T> setEncryptRequest(boolean encryptRequest) {
        this.encryptRequest = encryptRequest;
        return this;
    }

    public NodeNetworkJsonRequest<T> setEncryptResponse(boolean encryptResponse) {
        this.encryptResponse = encryptResponse;
        return this;
    }

    public NodeNetworkJsonRequest<T> setMethodName(String method) {
        this.methodName = method;
        return this;
    }

    public NodeNetworkJsonRequest<T> setPath(String path) {
        this.path = path;
        return this;
    }

    public NodeNetworkJsonRequest<T> setHost(String nodeHost) {
        this.nodeHost = nodeHost;
        return this;
    }

    public NodeNetworkJsonRequest<T> setNodeMethod(String nodeMethod) {
        this.nodeMethod = nodeMethod;
        return this;
    }

    public NodeNetworkJsonRequest<T> setContentType(String contentType) {
        this.nodeContentType = contentType;
        return this;
    }

    @Override
    public void execute() {
        super.execute();
    }

    @Override
    protected void sendRequest() {
        // "POST"/"1", "PUT"/"2" and "DELETE"/"3" are matched without regard to case; anything
        // else, including null, resolves to GET.
        int method = resolveMethodCode();
        // 加密默认post
        method = encryptRequest ? Request.Method.POST : method;

        // 域名+路径, 不用再作其它拼接
        String url;
        // Path must be non-null. A path that does not start with a scheme is joined to the domain
        // with no separator added, so "/api/x" needs its own leading slash.
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            if (StringUtils.isEmpty(domain)) {
                domain = NetworkConfig.getInstance().getHost();
            }
            if (StringUtils.isEmpty(domain)) {
                domain = NetworkConfig.getInstance().getClientKey();
            }
            if (StringUtils.isEmpty(domain)) {
                throw new IllegalArgumentException("域名为空，请设置域名！");
            }
            url = domain + path;
        } else {
            url = path;
        }
        // httpPath不含GET参数, 用于获取加密秘钥
        httpPath = url;

        // 拼接GET参数
        if (method == Request.Method.GET && (jsonParams != null || params != null)) {
            // jsonParams方式
            if (jsonParams != null) {
                url = appendJsonQuery(url, jsonParams);
            }
            // Params方式
            if (params != null) {
                url = appendParamsQuery(url, params);
            }
        }
        if (requestBuilder instanceof NetworkJsonBuilder) {
            // builder设置String类型的url
            ((NetworkJsonBuilder) requestBuilder).setMethod(method).setHttpPath(url);
        }

        // 设置解析器
        requestBuilder.setParser(createParser())
                // 设置返回值监听器
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        responseListener.onResponse(response);
                    }
                })
                // 设置错误监听器
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // 加密请求解密失败
                        if ((encryptRequest || encryptResponse) &&
                                (error.getErrCode() == decryptErrorCode
                                        || error.getErrCode() == decryptFailCode)) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("errorCode", error.getErrCode());
                                jsonObject.put("errorMessage", error.getErrMsg());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Reports the server's code and message to monitoring, then hands this
                            // request to SafeRequestManager; errorListener is not called on this
                            // path.
                            DjMonitor.report("DjNetwork", "SS_DJ_network_request_server_decode_fail", "9002", "加密请求解密失败", jsonObject);
                            SafeRequestManager.getInstance().handleDecodeFail(NodeNetworkJsonRequest.this);
                        } else {
                            if (errorListener != null) {
                                errorListener.onErrorResponse(error);
                            }
                        }
                    }
                });

        // POST请求设置请求体
        if (method == Request.Method.POST) {
            if (encryptRequest) {
                // The whole JSON body is encrypted into the single "data-list" field. If the body
                // is empty or encryption returns empty, no params are set and the request is still
                // sent.
                if (!TextUtils.isEmpty(jsonBody)) {
                    Map<String, String> newParams = new HashMap<>();
                    String encryptedValue = AESUtils.encrypt(jsonBody, AESKeyManager.getInstance().getRequestKey(httpPath));
                    if (!TextUtils.isEmpty(encryptedValue)) {
                        newParams.put("data-list", encryptedValue);
                        if (requestBuilder instanceof NetworkJsonBuilder) {
                            ((NetworkJsonBuilder) requestBuilder).setParams(newParams);
                        }
                    }
                }
            } else {
                // Plain POST prefers the string map; jsonParams is used only when params is null.
                if (requestBuilder instanceof NetworkJsonBuilder) {
                    NetworkJsonBuilder<T> jsonBuilder = (NetworkJsonBuilder) requestBuilder;
                    if (params != null) {
                        jsonBuilder.setParams(params);
                    } else if (jsonParams != null) {
                        jsonBuilder.setJsonObjectParams(jsonParams);
                    }
                }
            }
        }

        // 设置其它header
        if (headers == null) {
            headers = new HashMap<>();
        }
        if (!TextUtils.isEmpty(nodeContentType)) {
            headers.put("X-NodeContentType", nodeContentType);
        }
        if (!TextUtils.isEmpty(nodeHost)) {
            headers.put("X-NodeHost", nodeHost);
        }
        // X-NodeMethod为空时, 和Http请求时保持一致
        if (TextUtils.isEmpty(nodeMethod)) {
            // The field itself is overwritten, so a later send of this instance keeps this value.
            // For example, with POST and no node method the header is "post", and a supplied "PUT"
            // becomes "put".
            nodeMethod = methodNameOf(method);
        } else {
            nodeMethod = nodeMethod.toLowerCase();
        }
        headers.put("X-NodeMethod", nodeMethod);
        // String concatenation turns the booleans into "true" or "false".
        headers.put("X-RequestEncode", "" + encryptRequest);
        headers.put("X-ResponseEncode", "" + encryptResponse);
        requestBuilder.setHeaders(headers);

        // 设置加密秘钥
        if (encryptRequest || encryptResponse) {
            String key = RSAKeyManager.getInstance().getPublicKey();
            if (!TextUtils.isEmpty(key)) {
                try {
                    // The same per-path AES key that encrypted the body is RSA-encrypted with the
                    // public key; headers are set again because X-Key is added after the earlier
                    // setHeaders call.
                    String randomKey = AESKeyManager.getInstance().getRequestKey(httpPath);
                    key = RSAUtil.encrypt(randomKey, key);
                    headers.put("X-Key", key);
                    // RequestBuilder重新设置heads
                    requestBuilder.setHeaders(headers);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 公钥加密失败, 不发送请求, 回调错误
                    if (errorListener != null) {
                        // A failure while wrapping the key reports business error 9002 and the
                        // request is not queued.
                        errorListener.onErrorResponse(new WacError(new JsonObjectRequestBuilder.BusinessError(9002, "加密请求解密失败")));
                    }
                    return;
                }
            } else {
                // 取不到公钥, 交给SafeRequestManager处理
                SafeRequestManager.getInstance().enqueue(this);
                return;
            }
        }
        Request<T> request = requestBuilder.build();
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    private int resolveMethodCode() {
        int method = Request.Method.GET;
        if ("POST".equalsIgnoreCase(methodName) || "1".equalsIgnoreCase(methodName)) {
            method = Request.Method.POST;
        } else if ("PUT".equalsIgnoreCase(methodName) || "2".equalsIgnoreCase(methodName)) {
            method = Request.Method.PUT;
        } else if ("DELETE".equalsIgnoreCase(methodName) || "3".equalsIgnoreCase(methodName)) {
            method = Request.Method.DELETE;
        }
        return method;
    }

    /**
     * 拼接url传入的GET参数
     */
    private String appendJsonQuery(String url, JSONObject params) {
        if (params == null) {
            return url;
        }
        String query = "";
        try {
            query = NativeQS.stringify(params);
        } catch (StringifyException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(url);
        String originQuery = uri.getQuery();
        if (StringUtils.isEmpty(originQuery)) {
            url += "?" + query;
        } else {
            url += "&" + query;
        }
        return url;
    }

    /**
     * Copies the map into a JSONObject so that both GET styles share appendJsonQuery; an entry
     * whose put throws is dropped silently.
     */
    private String appendParamsQuery(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        return appendJsonQuery(url, jsonObject);
    }

    /**
     * 创建解析器
     */
    private ResponseParser<T> createParser() {
        return new ResponseParser<T>() {
            @Override
            public Response<T> parse(NetworkResponse response) {
                try {
                    // 获取服务器返回的Json字符串
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    // JSONException from a body that is not a JSON object, or from JsonResult,
                    // becomes a ParseError below.
                    JsonResult jsonResult = JsonResult.parse(jsonString, encryptResponse);
                    // 对加密内容进行解密处理, 或者保留其Json字符串(jsonResult.getData())
                    String data = "";
                    // Missing or empty data leaves data as "", which gives a null result on
                    // success.
                    if (jsonResult.getData() != null && !TextUtils.isEmpty(jsonResult.getData())) {
                        if (encryptResponse) {
                            data = AESUtils.decrypt(jsonResult.getData(), AESKeyManager.getInstance().getResponseKey(httpPath));
                        } else {
                            data = jsonResult.getData();
                        }
                    }
                    // Success is decided by the envelope code alone, not by HTTP status.
                    if (jsonResult.isSuccess()) {
                        T result = null;
                        if (!TextUtils.isEmpty(data)) {
                            // rawResult则保持是原Json字符串
                            if (!rawResult) {
                                // With no resultType the response is still a success with a null
                                // result. When Gson cannot parse data it becomes a ParseError.
                                if (resultType != null) {
                                    try {
                                        result = new Gson().fromJson(data, resultType);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        return Response.error(new ParseError(e));
                                    }
                                }
                            } else {
                                // Unchecked cast; it relies on T being String when rawResult is
                                // set.
                                result = (T) data;
                            }
                        }
                        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                    } else {
                        // Carries the server's code and "error" text, so errorListener sees the
                        // business code, including the 8001/8002 checked above.
                        return Response.error(new JsonObjectRequestBuilder.BusinessError(jsonResult.getCode(), jsonResult.getErrorMessage()));
                    }
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (JSONException je) {
                    return Response.error(new ParseError(je));
                }

            }
        };
    }

    private String methodNameOf(int method) {
        switch (method) {
            case Request.Method.GET:
                return "get";
            case Request.Method.POST:
                return "post";
            case Request.Method.PUT:
                return "put";
            case Request.Method.DELETE:
                return "delete";
            default:
                return "get";
        }
    }

    /**
     * Holds the three envelope fields: code, error message and the data as a string, which is
     * still ciphertext when the response is encrypted.
     */
    static class JsonResult {
        private final int code;
        private final String errorMessage;
        private final String rawData;

        private JsonResult(int code, String errorMessage, String rawData) {
            this.code = code;
            this.errorMessage = errorMessage;
            this.rawData = rawData;
        }

        public static JsonResult parse(String originJsonResp, boolean encryptResponse) throws JSONException {
            JSONObject jsonObject = new JSONObject(originJsonResp);
            // A missing code defaults to 1, which isSuccess treats as failure; a missing error
            // gives "".
            int code = jsonObject.optInt("code", 1);
            String errorMessage = jsonObject.optString("error", "");
            JSONObject rawObject = jsonObject.optJSONObject("data");
            // optJSONObject returns null when "data" is absent or is not an object, for example a
            // plain string, so the data becomes "".
            if (rawObject == null) {
                return new JsonResult(code, errorMessage, "");
            }
            // 加密响应时如果有原始数据则直接取值
            if (encryptResponse && rawObject.has("raw-data")) {
                return new JsonResult(code, errorMessage, rawObject.optString("raw-data"));
            }
            // Otherwise the whole data object is serialized; with encryptResponse on, this JSON
            // text is what gets passed to AES decrypt.
            return new JsonResult(code, errorMessage, rawObject.toString());
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public int getCode() {
            return code;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getData() {
            return rawData;
        }
    }
}
