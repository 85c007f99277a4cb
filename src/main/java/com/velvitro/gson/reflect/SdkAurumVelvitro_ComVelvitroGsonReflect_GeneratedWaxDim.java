/*
 * Registers TypeToken, the one class listed for com.velvitro.gson.reflect, with the WaxDim base:
 * the constructor calls init with 1, builds a WaxInfo from the library label and version, and
 * passes TypeToken's name with it.
 */
package com.velvitro.gson.reflect;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonReflect_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonReflect_GeneratedWaxDim() {
        super.init(1);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        this.registerWaxDim(com.velvitro.gson.reflect.TypeToken.class.getName(), waxInfo);
    }
}
