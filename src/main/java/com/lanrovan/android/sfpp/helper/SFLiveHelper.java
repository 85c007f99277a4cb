/*
 * Turns the Bundle returned by a liveness check into an upload and then a single result report.
 * processFaceData checks the result code and the image map, pulls out the best and environment
 * images, up to three action images and the order array, and hands them to uploadFace. A
 * successful upload reports the Base64 best image through liveAuthSuccess. Every check failure,
 * upload error or thrown exception goes through liveAuthFailed. Both report paths send an
 * SFCallBack string to the native and JavaScript callbacks fetched once in the constructor, and,
 * except on cancel, ask the listener to finish the screen.
 */
package com.lanrovan.android.sfpp.helper;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.jalvotra.point.PointSDK;
import com.sdkfaceplusplus.R;
import com.lanrovan.android.finanial.container.monior.FinanContainerMonitor;
import com.lanrovan.android.finanial.container.monior.data.ServiceLog;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sfpp.SFPPRemoteClient;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.listener.SFLiveListener;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别结果处理类
 */
public class SFLiveHelper {
    private SFLiveListener listener;

    private Context context;
    private INeutronCallBack mCallBack;
    private JsResponseCallback mJSCallBack;

    public SFLiveHelper(Context context) {
        this.context = context;
        // Both callbacks are looked up once under the shared key; either may be null, so each
        // report method checks before calling it.
        mCallBack = SFPPSDKManager.getInstance().getCallBack("auth_call_back_key");
        mJSCallBack = SFPPSDKManager.getInstance().getJSCallBack("auth_call_back_key");
    }

    public void setListener(SFLiveListener listener) {
        this.listener = listener;
    }

    public void processFaceData(Bundle result) {
        if (result == null) {
            liveAuthFailed("人脸识别异常");
            return;
        }
        String resultOBJ = result.getString("result");
        // Starts at the success value, so a result that is not JSON, or has no resultcode, still
        // passes the check below; only a parsed, different code fails.
        int resultcode = R.string.verify_success;
        try {
            JSONObject resultObj = new JSONObject(resultOBJ);
            resultcode = resultObj.getInt("resultcode");
        } catch (JSONException e) {
            //返回的值，不是Json
        }
        if (resultcode != R.string.verify_success) {
            liveAuthFailed("人脸识别验证失败");
            return;
        }
        String delta = result.getString("delta");
        // Unchecked cast to a map from image name to bytes; a missing extra gives null and is
        // reported as a parse error just below.
        Map<String, byte[]> images = (Map<String, byte[]>) result.getSerializable("images");
        if (images == null || images.size() == 0) {
            liveAuthFailed("人脸识别数据解析错误");
            return;
        }

        byte[] best = images.get("image_best");
        byte[] env = images.get("image_env");
        byte[] action1 = images.get("image_action1");
        byte[] action2 = images.get("image_action2");
        byte[] action3 = images.get("image_action3");
        // Keeps at most the first three entries; missing entries stay 0 and unparsable input
        // leaves all three at 0, e.g. [2,0,1,3] gives {2,0,1}.
        int[] orders = new int[3];
        try {
            JSONArray jsonArray = new JSONArray(result.getString("orders"));
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i < 3) {
                    orders[i] = jsonArray.getInt(i);
                }
            }
        } catch (JSONException e) {
        }
        // Only the best and environment images are required; the action images may be null and are
        // passed on unchanged.
        if (best == null || best.length <= 0 || env == null || env.length <= 0) {
            liveAuthFailed("人脸识别数据解析错误");
            return;
        }
        uploadFace(best, env, action1, action2, action3, orders, delta);
    }

    /**
     * The loading indicator shown here is hidden on every exit: success, the error listener, or an
     * exception thrown while starting the request.
     */
    private void uploadFace(final byte[] best, byte[] env, byte[] action1, byte[] action2, byte[] action3, int[] orders, String delta) {
        //上传图片 进行juge
        if (listener != null) listener.showLoading();
        try {
            SFPPRemoteClient.uploadFaces(best, env, action1, action2, action3, orders, delta,
                new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean bol) {
                        if (listener != null) listener.hideLoading();
                        liveAuthSuccess(best);
                        PointSDK.onEvent("IDcard_htsb_result", "成功");
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        if (listener != null) listener.hideLoading();
                        // Falls back to the fixed message when the error is null or its message is
                        // empty; when an error exists the analytics event records getErrMsg
                        // instead.
                        String errorMsg = error == null ? "人脸识别数据上传失败" : error.getMessage();
                        if (StrUtils.isEmpty(errorMsg)) {
                            errorMsg = "人脸识别数据上传失败";
                        }
                        liveAuthFailed(errorMsg);
                        PointSDK.onEvent("IDcard_htsb_result", error == null ? errorMsg : error.getErrMsg());
                    }
                });

        } catch (Exception e) {
            if (listener != null) listener.hideLoading();
            liveAuthFailed("人脸识别数据上传异常");
            PointSDK.onEvent("IDcard_htsb_result", e.getMessage());

        }
    }

    private void liveAuthFailed(String errorMsg) {
        liveAuthFailed(errorMsg, false);
    }

    /**
     * Reports failure as code 1 with empty data; canceled true skips finishing the activity, so
     * only liveAuthCancel leaves the screen open.
     */
    private void liveAuthFailed(String errorMsg, boolean canceled) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        if (mCallBack != null)
            mCallBack.onDone(new SFCallBack(1, "", errorMsg).toString());

        if (mJSCallBack != null)
            mJSCallBack.callback(new SFCallBack(1, "", errorMsg).toString());

        if (!canceled && listener != null)
            listener.programFinishActivity();

    }

    private void liveAuthSuccess(byte[] imgdata) {
        // NO_WRAP keeps the encoded image free of line breaks before it is sent as the result data
        // with code 0.
        String base64 = new String(Base64.encode(imgdata, Base64.NO_WRAP));
        if (mCallBack != null)
            mCallBack.onDone(new SFCallBack(0, base64, "").toString());

        if (mJSCallBack != null)
            mJSCallBack.callback(new SFCallBack(0, base64, "").toString());

        // Only the success path writes a monitor entry, under a fixed name with no parameters.
        ServiceLog log = new ServiceLog.Builder().setUrl("nativeCheckLive").setParams((JSONObject) null).build();
        FinanContainerMonitor.getInstance().logServiceSuccess(log);
        if (listener != null)
            listener.programFinishActivity();
    }

    public void liveAuthCancel() {
        liveAuthFailed("用户已取消人脸识别", true);
    }
}
