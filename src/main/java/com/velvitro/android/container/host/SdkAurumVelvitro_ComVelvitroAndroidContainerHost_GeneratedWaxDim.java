/*
 * Registers Server, ApiHosts and ServerOption with the WaxDim base on construction, each under the
 * same sdk-aurum-velvitro WaxInfo object. @Keep protects the class from shrinking.
 */
package com.velvitro.android.container.host;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainerHost_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidContainerHost_GeneratedWaxDim() {
        // 3 equals the registrations below, so keep the count and the calls matched.
        super.init(3);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(Server.class.getName(), info);
        registerWaxDim(ApiHosts.class.getName(), info);
        registerWaxDim(ServerOption.class.getName(), info);
    }
}
