package com.lanrovan.android.usersdksocialsecurity.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponseConvertible;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A form POST to a path of the user center. The JSON answer is read into a new instance of the
 * response class; an answer whose business code is not a success reaches the error listener as
 * an LrBusinessError carrying the server's message and image-code tips.
 */
public class LrRequest<T extends LrResponseConvertible> extends Request<T> {

    private final Map<String, String> mParams;
    private final Response.Listener<T> mListener;
    private final Class<T> mClazz;
    /**
     * Set for the SMS code request: a refusal that asks for an image code (it carries tips) is
     * handed to the listener, which shows the image code.
     */
    private boolean mIsSMSCode;

    public LrRequest(String path, Map<String, String> params, Response.Listener<T> listener,
                     WacErrorListener errorListener, Class<T> clazz) {
        super(Method.POST, LrConfig.userCenterUrl + path, errorListener);
        mParams = params == null ? new HashMap<String, String>() : params;
        mListener = listener;
        mClazz = clazz;
    }

    public void setSMSCode(boolean isSMSCode) {
        mIsSMSCode = isSMSCode;
    }

    /**
     * A null value can't be sent in a form, so it is left out (a WeChat login has no account of
     * its own, only the code to exchange).
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            if (param.getValue() != null) {
                params.put(param.getKey(), param.getValue());
            }
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers();
    }

    /**
     * The device, app and user headers every user center request carries.
     */
    static Map<String, String> headers() {
        SDKManager sdk = SDKManager.getInstance();
        WacUserInfo user = UserManager.getInstance().getUserInfo();
        Map<String, String> headers = new HashMap<>();
        headers.put(LrConstant.HEADER_UUID, user.getUuid());
        headers.put(LrConstant.HEADER_UID, String.valueOf(user.getUid()));
        headers.put(LrConstant.HEADER_PLATFORM, String.valueOf(sdk.getPlatform()));
        headers.put(LrConstant.HEADER_DEVICEID, String.valueOf(sdk.getDeviceId()));
        headers.put(LrConstant.HEADER_APPVER, String.valueOf(sdk.getAppVersion()));
        headers.put(LrConstant.HEADER_MC, String.valueOf(sdk.getMc()));
        headers.put(LrConstant.ACCESS_TOKEN_HEADER_NAME, String.valueOf(UserManager.getInstance().getToken()));
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8")));
            T result = mClazz.newInstance();
            if (response.headers != null) {
                result.fromHeaders(response.headers);
            }
            result.fromJson(json);
            if (result instanceof LrResponse && !((LrResponse) result).isSuccess()) {
                LrResponse resp = (LrResponse) result;
                JSONObject data = json.optJSONObject("data");
                String tips = data == null ? null : data.optString("tips", null);
                if (!mIsSMSCode || tips == null) {
                    return Response.error(new LrBusinessError(resp.businessCode, resp.errorMsg, tips));
                }
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
