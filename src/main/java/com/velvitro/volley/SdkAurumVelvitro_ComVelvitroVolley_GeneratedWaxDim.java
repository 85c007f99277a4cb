/*
 * Registers twenty-two classes of the com.velvitro.volley package with the WaxDim base, each tied
 * to the same WaxInfo carrying the library label and version string. The constructor does all the
 * work in a fixed sequence: init with the entry count, creation of the shared WaxInfo, then one
 * registerWaxDim call per class. Classes of the com.velvitro.android.volley.c package are not
 * listed here, because they have their own registration class.
 */
package com.velvitro.volley;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroVolley_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroVolley_GeneratedWaxDim() {
        // 22 is the count of registerWaxDim calls below and must change along with the list.
        super.init(22);
        // The same version literal is repeated in every registration class in this package set, so
        // a version change has to touch each one for the entries to agree.
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        this.registerWaxDim(com.velvitro.volley.AuthFailureError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.Cache.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.CacheDispatcher.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.DefaultRetryPolicy.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.ExecutorDelivery.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.InternalUtils.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.Network.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.NetworkDispatcher.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.NetworkError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.NetworkResponse.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.NoConnectionError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.ParseError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.RedirectError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.Request.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.RequestQueue.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.Response.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.ResponseDelivery.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.RetryPolicy.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.ServerError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.TimeoutError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.VolleyError.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.volley.VolleyLog.class.getName(), waxInfo);
    }
}
