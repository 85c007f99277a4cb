package com.lanrovan.android.sdkemaillogin.remote;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

public class ErObjectRequest<T extends ErJsonConvertable<T>> extends ErRequest<T> {
    private final Class<T> responseClass;

    public ErObjectRequest(int method, String reqUrl, String operationType, JSONObject req, Class<T> responseClass, Response.Listener<T> listener, WacErrorListener wacErrorListener) {
        super(method, reqUrl, operationType, req, listener, wacErrorListener);
        this.responseClass = responseClass;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        ErResponseStatus erResponseStatusTmp = parseResponseStatus(response);
        int statusCode = erResponseStatusTmp.statusCode;
        String desc = erResponseStatusTmp.desc;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(erResponseStatusTmp.rawJson);
            if (erResponseStatusTmp.isTokenExpired() || erResponseStatusTmp.isTokenCode5005()) {
                HostInfoUpdater updater = SDKManager.getInstance().getHostInfoUpdater();
                if (updater != null) {
                    updater.notifyTokenInvalid(erResponseStatusTmp.statusCode, "token失效, 请重新再试");
                }
            }
            if (statusCode != 1 && statusCode != -3) {
                return Response.error(new VolleyError(desc));
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }

        T t = null;
        try {
            if (erResponseStatusTmp.rawJson != null) {
                t = responseClass.newInstance().fromJson(jsonObject);
            }
        } catch (InstantiationException e) {
            desc = "网络错误 缺少无参构造方法";
        } catch (IllegalAccessException e) {
            desc = "网络错误 无访问权限";
        }

        if (t != null) {
            return Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new VolleyError(desc));
        }
    }
}
