package com.lanrovan.android.sdkemaillogin.remote;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErRequest<T> extends WacRequest<T> {
    private JSONObject body;
    private Response.Listener<T> listener;
    private String operationType;

    public ErRequest(int method, String reqUrl, String operationType, JSONObject req, Response.Listener<T> listener, WacErrorListener wacErrorListener) {
        this(method, reqUrl, wacErrorListener);
        this.body = req;
        this.listener = listener;
        this.operationType = operationType;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OPERATION-TYPE", operationType);

        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");

        addHeaders(headers);
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public byte[] getBody() {
        String requestBody = body.toString();
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
            return null;
        }
    }

    public ErRequest(int method, String reqUrl, WacErrorListener wacErrorListener) {
        super(method, reqUrl, wacErrorListener);
    }

    protected ErResponseStatus parseResponseStatus(NetworkResponse response) {
        ErResponseStatus responseStatus = new ErResponseStatus();

        String json;
        try {
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            json = new String(response.data);
        }

        try {
            JSONObject root = new JSONObject(json);
            responseStatus.rawJson = root.toString();
            if (!root.isNull("statusCode"))
                responseStatus.statusCode = root.optInt("statusCode");

            if (!root.isNull("desc")) {
                responseStatus.desc = root.optString("desc");
            }

            if (!root.isNull("userRefreshToken")) {
                responseStatus.userRefreshToken = root.optString("userRefreshToken", "");
            }

            if (!root.isNull("userToken")) {
                responseStatus.userToken = root.optString("userToken", "");
            }

            if (!root.isNull("tokenCode")) {
                responseStatus.tokenCode = root.optInt("tokenCode");
            }

            if (!root.isNull("bizFrom")) {
                responseStatus.bizFrom = root.optString("bizFrom");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseStatus.desc = "解析异常";
        }
        return responseStatus;
    }

    public static class OperationType {
    }
}
