/*
 * Constructing this class hands five class names from this package, each with one shared WaxInfo,
 * to the inherited registerWaxDim.
 */
package com.alipay.sdk.encrypt;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkEncrypt_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkEncrypt_GeneratedWaxDim(){
        super.init(5);
        // One WaxInfo object is reused by all five calls below.
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
        registerWaxDim(d.class.getName(),waxInfo);
        registerWaxDim(e.class.getName(),waxInfo);
    }
}
