/*
 * Registers five classes of com.velvitro.gson.stream with the WaxDim base, all under one WaxInfo,
 * which the constructor builds after calling init with 5, the number of registerWaxDim calls.
 */
package com.velvitro.gson.stream;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonStream_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonStream_GeneratedWaxDim() {
        // Raise or lower this count together with the list below.
        super.init(5);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        this.registerWaxDim(com.velvitro.gson.stream.JsonReader.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.stream.JsonToken.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.stream.MalformedJsonException.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.stream.JsonWriter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.stream.JsonScope.class.getName(), waxInfo);
    }
}
