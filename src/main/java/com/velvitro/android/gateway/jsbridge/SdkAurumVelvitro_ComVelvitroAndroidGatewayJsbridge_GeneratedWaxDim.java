/*
 * Registers JsBridge, JsCallback, JsMessage, JsHandler and JsBridgeConfig with the WaxDim base on
 * construction, all tagged with the same sdk-aurum-velvitro WaxInfo. @Keep keeps the class through
 * shrinking.
 */
package com.velvitro.android.gateway.jsbridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidGatewayJsbridge_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidGatewayJsbridge_GeneratedWaxDim() {
        // 5 equals the count of registrations that follow, so keep it in step when the list
        // changes.
        super.init(5);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(JsBridge.class.getName(), info);
        registerWaxDim(JsCallback.class.getName(), info);
        registerWaxDim(JsMessage.class.getName(), info);
        registerWaxDim(JsHandler.class.getName(), info);
        registerWaxDim(JsBridgeConfig.class.getName(), info);
    }
}
