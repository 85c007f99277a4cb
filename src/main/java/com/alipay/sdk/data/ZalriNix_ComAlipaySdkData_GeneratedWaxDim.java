/*
 * Pairs one WaxInfo with the names of four classes in this package and registers each pair with
 * WaxDim.
 */
package com.alipay.sdk.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkData_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkData_GeneratedWaxDim(){
        // Equals the four registrations that follow, which run in the order b, a, d, c.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(d.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
    }
}
