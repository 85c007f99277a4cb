/*
 * Registers the five annotation types of com.velvitro.gson.annotations with the WaxDim base, after
 * calling init with the count 5, and pairs each with the same WaxInfo.
 */
package com.velvitro.gson.annotations;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonAnnotations_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonAnnotations_GeneratedWaxDim() {
        super.init(5);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        // Annotation types are registered like any other class, passing only the name from getName
        // and the shared WaxInfo.
        this.registerWaxDim(com.velvitro.gson.annotations.SerializedName.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.annotations.Expose.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.annotations.JsonAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.annotations.Until.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.annotations.Since.class.getName(), waxInfo);
    }
}
