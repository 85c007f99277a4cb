/*
 * Volley request that fetches the point configuration and turns the response body into a
 * PointConfigEntity. Volley calls parseNetworkResponse on its network thread. That method uses
 * parseEntity, which decodes the body as UTF-8, turns a maintenance response into code -1 and
 * otherwise maps the JSON with Gson. A nonzero code or missing data becomes a VolleyError for the
 * error listener. Successful results pass from deliverResponse through deliverConfig to the
 * response listener. Headers come from SDKManager session and device values, read once in the
 * constructor.
 */
package com.lanrovan.android.dynamicpoint.updateconfig;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.android.dynamicpoint.entity.PointConfigEntity;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request that loads the dynamic point config.
 */
public class DynamicPointRequest extends WacRequest<PointConfigEntity> {

    /**
     * getBody sends these parameters in their Map.toString() form, not as JSON; an empty map gives
     * "{}".
     */
    private final Map<String, String> params;
    /**
     * May be null, in which case deliverConfig drops the result without notice.
     */
    private final Response.Listener<PointConfigEntity> listener;

    @Override
    protected void deliverResponse(PointConfigEntity response) {
        deliverConfig(response);
    }

    DynamicPointRequest(int method, String url, Map<String, String> params, Response.Listener<PointConfigEntity> listener,
                        WacErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        // Header values are read from SDKManager once, when the request is constructed.
        addHeaders(buildHeaders());
        // DefaultRetryPolicy gets a 30-second timeout, zero retries and a backoff multiplier of
        // 1.0, so a slow or failed call is reported once with no second attempt.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
    }

    /**
     * Protected hook between Volley's deliverResponse and the listener; a subclass can override it
     * to intercept results.
     */
    protected void deliverConfig(PointConfigEntity response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        // With the empty map that RemoteClient passes, this string is "{}" and the body is its two
        // UTF-8 bytes.
        String jsonString = params.toString();
        if (jsonString != null) {
            try {
                body = jsonString.getBytes("utf-8");
            } catch (UnsupportedEncodingException uee) {
                VolleyLog.wtf("Unsupported Encoding while trying to getConfig the bytes of %s using %s",
                        jsonString, "utf-8");
                return null;
            }
        }
        return body;
    }

    /**
     * Any exception from SDKManager stops filling the map, but the headers already put are kept,
     * so the request still goes out with partial headers.
     */
    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        try {
            // Token headers are added only when token info exists; without it the request carries
            // no accessToken or refreshToken.
            if (SDKManager.getInstance().getTokenInfo() != null) {
                headers.put("accessToken", SDKManager.getInstance().getTokenInfo().getAccessToken());
                headers.put("refreshToken", SDKManager.getInstance().getTokenInfo().getRefreshToken());
            }
            headers.put("appPlatform", String.valueOf(SDKManager.getInstance().getAppPlatform()));
            headers.put("appVersion", SDKManager.getInstance().getAppVersion());
            headers.put("deviceId", SDKManager.getInstance().getDeviceId());
            headers.put("mcCode", SDKManager.getInstance().getMcCode());
            headers.put("systemInfo", Build.MODEL);
            headers.put("sdkVersionCode", String.valueOf(1));
            headers.put("sdkVersionName", "1.0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return headers;
    }

    @Override
    protected Response<PointConfigEntity> parseNetworkResponse(NetworkResponse response) {
        PointConfigEntity pointConfigEntity = parseEntity(response);
        int errorCode = pointConfigEntity.code;
        String errorMessage = pointConfigEntity.msg;
        // Any nonzero code becomes an error whose message is msg, including the -1 that
        // parseEntity sets for maintenance. A Gson failure leaves code at 0, so that case falls
        // through to the data check below.
        if (errorCode != 0) {
            return Response.error(new VolleyError(errorMessage));
        }
        // Code 0 without a data section fails with "empty data", so the success path never hands
        // out a null data. This includes a missing "code" key, because Gson leaves the int at 0.
        if (pointConfigEntity.data == null) {
            return Response.error(new VolleyError("empty data"));
        }
        // The cache entry is derived from the response headers by HttpHeaderParser.
        return Response.success(pointConfigEntity, HttpHeaderParser.parseCacheHeaders(response));
    }

    private PointConfigEntity parseEntity(NetworkResponse response) {
        // Default result with code 0, null msg and null data; it is kept when Gson returns null,
        // as it does for an empty body.
        PointConfigEntity pointConfigEntity = new PointConfigEntity();

        String json;
        try {
            json = new String(response.data, "utf-8");
            // Maintenance is checked only when UTF-8 decoding succeeds. Its content becomes msg,
            // and code -1 forces the error path upstream.
            if (MaintenanceUtils.isMaintenance(response)) {
                pointConfigEntity.msg = MaintenanceUtils.getMaintenanceContent(json);
                pointConfigEntity.code = -1;
                return pointConfigEntity;
            }
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset.
            json = new String(response.data);
        }
        try {
            PointConfigEntity parsed = new Gson().fromJson(json, PointConfigEntity.class);
            if (parsed != null) {
                pointConfigEntity = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The default entity keeps code 0 and null data, so parseNetworkResponse reports
            // "empty data" rather than this message.
            pointConfigEntity.msg = "parse error";
        }
        return pointConfigEntity;
    }
}
