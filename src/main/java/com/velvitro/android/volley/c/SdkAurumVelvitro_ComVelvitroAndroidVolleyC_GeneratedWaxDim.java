/*
 * Registers fourteen classes of the com.velvitro.android.volley.c package with the WaxDim base
 * class, and tags each with one shared WaxInfo that carries a library label and a version string.
 * All the work happens in the no-argument constructor. It first calls init with the expected entry
 * count, then builds the WaxInfo once and passes each class name to registerWaxDim.
 */
package com.velvitro.android.volley.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidVolleyC_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidVolleyC_GeneratedWaxDim() {
        // The 14 passed here equals the number of registerWaxDim calls below, so keep the two
        // equal when a line is added or removed.
        super.init(14);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        this.registerWaxDim(com.velvitro.android.volley.c.l.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.d.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.g.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.j.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.n.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.m.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.k.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.b.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.a.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.e.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.c.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.i.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.f.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.android.volley.c.h.class.getName(), waxInfo);
    }
}
