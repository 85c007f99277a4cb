/*
 * Registers ISO8601Utils, the single class listed for com.velvitro.gson.internal.bind.util, with
 * the WaxDim base; the constructor calls init with 1 to match that one registerWaxDim call and
 * tags the entry with a newly built WaxInfo.
 */
package com.velvitro.gson.internal.bind.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonInternalBindUtil_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonInternalBindUtil_GeneratedWaxDim() {
        super.init(1);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        this.registerWaxDim(com.velvitro.gson.internal.bind.util.ISO8601Utils.class.getName(), waxInfo);
    }
}
