/*
 * Handles the "nativeGetOCRData" JavaScript call the same way as the liveness bridge. It logs the
 * request, checks the network through SFSafeCheckHelper, and then asks for the camera permission.
 * On grant, it stores the page's callback under the shared "auth_call_back_key" and starts
 * IDCardScanActivity with three extras. These are the requested side, an isvertical flag chosen
 * from the Android version, and need_callback_direct set to true. On denial, the page gets an
 * SFCallBack with code 1.
 */
package com.lanrovan.android.sfpp.bridge;

import android.content.Intent;
import android.os.Build;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.megvii.idcardlib.IDCardScanActivity;
import com.lanrovan.android.velvitro.permission.LPPermission;
import com.lanrovan.android.velvitro.permission.listener.LPListener;
import com.lanrovan.android.finanial.container.monior.FinanContainerMonitor;
import com.lanrovan.android.finanial.container.monior.data.ServiceLog;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.helper.SFSafeCheckHelper;
import com.lanrovan.android.sfpp.listener.SFSafeCheckListener;

import org.json.JSONObject;

public class SFPPOcrBridge implements JsCallHandler {

    public static final String NEED_CALLBACK_DIRECT = "need_callback_direct";

    /**
     * Used both as the JSON parameter name read from the page and as the intent extra name, so the
     * two stay the same.
     */
    private final String SIDE = "side";

    @Override
    public void handle(final WacWebViewContext ctx, final JSONObject jsonObject, final JsResponseCallback jsResponseCallback) {
        ServiceLog serviceName = new ServiceLog.Builder()
                .setUrl("nativeGetOCRData")
                .setParams(jsonObject)
                .build();
        FinanContainerMonitor.getInstance().logServiceRequest(serviceName);
        SFSafeCheckHelper sfSafeCheckHelper = new SFSafeCheckHelper(ctx);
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
                                // Shares its key with SFPPLiveBridge, so only the most recent
                                // camera request's callback is kept.
                                SFPPSDKManager.getInstance().putJSCallBack("auth_call_back_key", jsResponseCallback);
                                Intent intent = new Intent(ctx.getHost().getAndroidContext(), IDCardScanActivity.class);
                                // Defaults to 0 so the activity always receives an int, even when
                                // the parameter is absent.
                                int side = 0;

                                // A null jsonObject throws here, and the catch leaves side at 0.
                                try {
                                    // optInt gives 0 for a missing key and converts a numeric
                                    // string, so {"side":"1"} yields 1 and {} yields 0.
                                    side = jsonObject.optInt(SIDE);
                                } catch (Exception ignore) {
                                }

                                // True only on API levels 26 and 27, because O is 26 and P is 28;
                                // for example, API 27 gives true and API 28 gives false.
                                boolean isVertical = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
                                intent.putExtra(SIDE, side);
                                intent.putExtra("isvertical", isVertical);
                                // The value is always true from this bridge.
                                intent.putExtra(NEED_CALLBACK_DIRECT, true);
                                ctx.getHost().getAndroidContext().startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                // With no callback, denial is silent and the page gets nothing
                                // back.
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
