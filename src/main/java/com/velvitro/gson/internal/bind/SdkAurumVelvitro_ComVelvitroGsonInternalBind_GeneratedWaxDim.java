/*
 * Registers fourteen classes of com.velvitro.gson.internal.bind with the WaxDim base, all sharing
 * one WaxInfo that carries the library label and version. The work is confined to the constructor.
 * It calls init first, then creates the WaxInfo and registers each class name in the listed order.
 */
package com.velvitro.gson.internal.bind;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGsonInternalBind_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGsonInternalBind_GeneratedWaxDim() {
        // 14 equals the count of registerWaxDim calls in this constructor.
        super.init(14);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        // Each call passes the fully qualified name from Class.getName, which for a top-level
        // class is the package plus the simple name, for example
        // com.velvitro.gson.internal.bind.TreeTypeAdapter.
        this.registerWaxDim(com.velvitro.gson.internal.bind.TreeTypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.ObjectTypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.JsonTreeReader.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.TypeAdapterRuntimeTypeWrapper.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.DateTypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.TimeTypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.ReflectiveTypeAdapterFactory.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.CollectionTypeAdapterFactory.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.MapTypeAdapterFactory.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.TypeAdapters.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.SqlDateTypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.internal.bind.JsonTreeWriter.class.getName(), waxInfo);
        // The util subpackage is registered by its own class, not here.
        this.registerWaxDim(com.velvitro.gson.internal.bind.ArrayTypeAdapter.class.getName(), waxInfo);
    }
}
