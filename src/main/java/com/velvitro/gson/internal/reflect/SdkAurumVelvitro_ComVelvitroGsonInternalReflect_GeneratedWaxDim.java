/*
 * Registers three classes of com.velvitro.gson.internal.reflect with the WaxDim base in the
 * constructor, after calling init with 3 and building one WaxInfo that all three entries share.
 */
package com.velvitro.gson.internal.reflect;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonInternalReflect_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonInternalReflect_GeneratedWaxDim() {
        super.init(3);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        // The class literal makes a missing or renamed class a compile error rather than a wrong
        // name at run time.
        this.registerWaxDim(com.velvitro.gson.internal.reflect.PreJava9ReflectionAccessor.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.reflect.UnsafeReflectionAccessor.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.reflect.ReflectionAccessor.class.getName(), waxInfo);
    }
}
