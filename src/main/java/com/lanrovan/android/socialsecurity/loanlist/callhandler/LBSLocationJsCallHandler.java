/*
 * Starts a device location lookup when JavaScript asks for one and answers through the JS
 * callback. A new background thread fetches the shared LocationService from BDLocationSDKManager
 * and registers a listener chain that ends in SocialLocationListenerWrapper. It then applies the
 * default option and starts locating. The result arrives later through that wrapper, which replies
 * to JS on the main thread.
 */
package com.lanrovan.android.socialsecurity.loanlist.callhandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.socialsecurity.loanlist.listener.SocialLocationListenerWrapper;
import com.lanrovan.android.socialsecurity.loanlist.util.JsonUtil;
import com.lanrovan.android.obsaro.LocationService;
import com.lanrovan.android.obsaro.SocialLocationListener;
import com.lanrovan.android.obsaro.BDLocationSDKManager;

import org.json.JSONObject;

/**
 *
 * LBS定位Js回调处理器
 */
public class LBSLocationJsCallHandler implements JsCallHandler {

    @Override
    public void handle(final WacWebViewContext context, JSONObject params, final JsResponseCallback callback) {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The listener is registered and the option is set before start, so the
                        // first result goes to this call's callback.
                        LocationService locationService = BDLocationSDKManager.getInstance().getLocationService();
                        locationService.registerListener(new SocialLocationListener(new SocialLocationListenerWrapper(callback)));
                        locationService.setLocationOption(locationService.createDefaultOption());
                        locationService.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures inside the thread go through the wrapper, so the error reply
                        // reaches JS on the main thread, just as a normal result does.
                        new SocialLocationListenerWrapper(callback).onResult(false, "获取定位失败");
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            // Covers only failures in creating or starting the thread itself, and replies directly
            // on the calling thread.
            callback.callback(JsonUtil.buildResponse(false, "获取定位失败").toString());
        }
    }
}
