/*
 * Registers thirteen classes of com.velvitro.gson.internal with the WaxDim base under one shared
 * WaxInfo. The constructor calls init with 13, the number of registerWaxDim calls below. It then
 * builds the label-and-version WaxInfo once and registers each class name in turn.
 */
package com.velvitro.gson.internal;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonInternal_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonInternal_GeneratedWaxDim() {
        super.init(13);
        String version = "5.2.15";
        // A single WaxInfo object is created and handed to every call, so all thirteen entries
        // refer to the same instance.
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        this.registerWaxDim(com.velvitro.gson.internal.ConstructorConstructor.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.GsonBuildConfig.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.LazilyParsedNumber.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.LinkedHashTreeMap.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.JsonReaderInternalAccess.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.ObjectConstructor.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.PreJava9DateFormatProvider.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.Streams.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.UnsafeAllocator.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.LinkedTreeMap.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.Primitives.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.Excluder.class.getName(), waxInfo);
        // This is the thirteenth and last registration, so a class added to the list needs the
        // init argument raised to match.
        this.registerWaxDim(com.velvitro.gson.internal.JavaVersion.class.getName(), waxInfo);
    }
}
