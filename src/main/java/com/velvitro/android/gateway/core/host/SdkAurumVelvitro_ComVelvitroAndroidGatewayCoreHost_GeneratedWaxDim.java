/*
 * Registers five host types with the WaxDim base on construction: HostManager, HostContext,
 * HostListener, HostOptions and ActivityHost. All share one sdk-aurum-velvitro WaxInfo, and @Keep
 * keeps the class through shrinking.
 */
package com.velvitro.android.gateway.core.host;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidGatewayCoreHost_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidGatewayCoreHost_GeneratedWaxDim() {
        // 5 equals the registrations below, so keep this number equal to them when one is added or
        // dropped.
        super.init(5);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(HostManager.class.getName(), info);
        registerWaxDim(HostContext.class.getName(), info);
        registerWaxDim(HostListener.class.getName(), info);
        registerWaxDim(HostOptions.class.getName(), info);
        registerWaxDim(ActivityHost.class.getName(), info);
    }
}
