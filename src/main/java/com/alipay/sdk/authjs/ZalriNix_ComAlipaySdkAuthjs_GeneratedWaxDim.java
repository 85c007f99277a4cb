/*
 * Registers the names of six classes from this package with the base WaxDim when an instance is
 * built, each under one shared WaxInfo.
 */
package com.alipay.sdk.authjs;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkAuthjs_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkAuthjs_GeneratedWaxDim(){
        // The count passed here equals the six registerWaxDim calls below.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
        registerWaxDim(e.class.getName(),waxInfo);
        registerWaxDim(f.class.getName(),waxInfo);
        registerWaxDim(d.class.getName(),waxInfo);
    }
}
