/*
 * Constructing this class records the fully qualified names of ten bind-flow types, running from
 * context, config and callbacks to status, step, tracker and actuator. Each is registered against
 * the same WaxInfo for sdk-aurum-velvitro 5.2.15.
 */
package com.velvitro.android.sdk.bindcommon.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBindcommonC_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkBindcommonC_GeneratedWaxDim() {
        // init receives 10, the number of registerWaxDim calls that follow. Adding or dropping a
        // registration leaves the two out of step unless this value changes too.
        super.init(10);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(BindContext.class.getName(), waxInfo);
        registerWaxDim(BindListener.class.getName(), waxInfo);
        registerWaxDim(BindTask.class.getName(), waxInfo);
        registerWaxDim(BindConfig.class.getName(), waxInfo);
        registerWaxDim(BindCallback.class.getName(), waxInfo);
        registerWaxDim(VerificationInfo.class.getName(), waxInfo);
        registerWaxDim(BindStatus.class.getName(), waxInfo);
        registerWaxDim(BindStep.class.getName(), waxInfo);
        registerWaxDim(BindTracker.class.getName(), waxInfo);
        registerWaxDim(BindActuator.class.getName(), waxInfo);
    }
}
