/*
 * Handles the "nativeCheckLive" JavaScript call. It logs the request with its parameters, then
 * runs a network check through SFSafeCheckHelper. Only when that check succeeds does it ask for
 * the camera permission. On grant, the page's callback is stored in SFPPSDKManager and
 * LivenessActivity is started. On denial, the page gets an SFCallBack with code 1 right away, and
 * no screen is opened.
 */
package com.lanrovan.android.sfpp.bridge;

import android.content.Intent;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.megvii.livenesslib.LivenessActivity;
import com.lanrovan.android.velvitro.permission.LPPermission;
import com.lanrovan.android.velvitro.permission.listener.LPListener;
import com.lanrovan.android.finanial.container.monior.FinanContainerMonitor;
import com.lanrovan.android.finanial.container.monior.data.ServiceLog;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.helper.SFSafeCheckHelper;
import com.lanrovan.android.sfpp.listener.SFSafeCheckListener;

import org.json.JSONObject;

public class SFPPLiveBridge implements JsCallHandler {

    /**
     * Extra key put on the LivenessActivity intent, always with the value true.
     */
    public static final String NEED_UPLOAD_DIRECT = "need_upload_direct";

    @Override
    public void handle(final WacWebViewContext ctx, JSONObject jsonObject,
                       final JsResponseCallback jsResponseCallback) {
        ServiceLog serviceName = new ServiceLog.Builder()
                .setUrl("nativeCheckLive")
                .setParams(jsonObject)
                .build();
        FinanContainerMonitor.getInstance().logServiceRequest(serviceName);
        SFSafeCheckHelper sfSafeCheckHelper = new SFSafeCheckHelper(ctx);
        // The listener is set before networkAuthorization() is called, because that call is what
        // leads to doSucDeal on success.
        sfSafeCheckHelper.setListener(new SFSafeCheckListener() {
            @Override
            public void doSucDeal() {
                LPPermission.getInstance().requestPermission(ctx.getHost().getAndroidContext(),
                        new LPListener() {
                            @Override
                            public void onOpenUrl(String settingPage) {
                                WebViewSDK.openWebView(ctx.getHost().getAndroidContext(), settingPage);
                            }

                            @Override
                            public void onGranted() {
                                // Stored before the activity starts, under a key that
                                // SFPPOcrBridge also uses, so a later request of either kind
                                // replaces this callback.
                                SFPPSDKManager.getInstance().putJSCallBack("auth_call_back_key", jsResponseCallback);
                                Intent intent = new Intent(ctx.getHost().getAndroidContext(), LivenessActivity.class);
                                intent.putExtra(NEED_UPLOAD_DIRECT, true);
                                ctx.getHost().getAndroidContext().startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                // A null callback means the page expects no reply, so denial is
                                // then silent.
                                if (null != jsResponseCallback) {
                                    jsResponseCallback.callback(new SFCallBack(1, "", "相机权限未开启").toString());
                                }
                            }
                        }, "android.permission.CAMERA");
            }
        });
        //先校验网络再进行后续逻辑
        sfSafeCheckHelper.networkAuthorization();
    }
}
