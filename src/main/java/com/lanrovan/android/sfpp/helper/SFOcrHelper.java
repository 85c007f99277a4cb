/*
 * Reports the outcome of a camera OCR capture to the native and JavaScript callbacks fetched under
 * the shared key at construction: code 1 with the message on failure, code 0 with the Base64 image
 * on success. Every failure also shows a toast. Success additionally logs a monitor entry and asks
 * the listener to finish the screen.
 */
package com.lanrovan.android.sfpp.helper;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.finanial.container.monior.FinanContainerMonitor;
import com.lanrovan.android.finanial.container.monior.data.ServiceLog;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.listener.SFOCRListener;

import org.json.JSONObject;

/**
 * 相机OCR结果处理类
 */
public class SFOcrHelper {
    private SFOCRListener listener;

    private Context context;
    private INeutronCallBack mCallBack;
    private JsResponseCallback mJSCallBack;

    public SFOcrHelper(Context context) {
        this.context = context;
        mCallBack = SFPPSDKManager.getInstance().getCallBack("auth_call_back_key");
        mJSCallBack = SFPPSDKManager.getInstance().getJSCallBack("auth_call_back_key");
    }

    public void setListener(SFOCRListener listener) {
        this.listener = listener;
    }

    /**
     * The one-argument form passes canceled as true, so a plain failure does not finish the
     * activity; only the two-argument form with false does.
     */
    public void ocrAuthFailed(String errorMsg) {
        ocrAuthFailed(errorMsg, true);
    }

    public void ocrAuthFailed(String errorMsg, boolean canceled) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        if (mCallBack != null)
            mCallBack.onDone(new SFCallBack(1, "", errorMsg).toString());

        if (mJSCallBack != null)
            mJSCallBack.callback(new SFCallBack(1, "", errorMsg).toString());

        if (!canceled && listener != null)
            listener.programFinishActivity();

    }

    public void ocrAuthSuccess(byte[] imgdata) {
        // imgdata must be non-null; its bytes are encoded without line breaks and sent as the
        // result data.
        String base64 = new String(Base64.encode(imgdata, Base64.NO_WRAP));
        if (mCallBack != null)
            mCallBack.onDone(new SFCallBack(0, base64, "").toString());

        if (mJSCallBack != null)
            mJSCallBack.callback(new SFCallBack(0, base64, "").toString());

        // Only the success path writes a monitor entry, named after the OCR call.
        ServiceLog log = new ServiceLog.Builder().setUrl("nativeGetOCRData").setParams((JSONObject) null).build();
        FinanContainerMonitor.getInstance().logServiceSuccess(log);
        if (listener != null)
            listener.programFinishActivity();
    }

    public void ocrAuthCancel() {
        ocrAuthFailed("用户已取消身份认证", true);
    }
}
