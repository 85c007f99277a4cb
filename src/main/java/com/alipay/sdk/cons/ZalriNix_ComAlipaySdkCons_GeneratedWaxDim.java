/*
 * On construction, records three classes of this package with the inherited WaxDim registry, all
 * tied to the same WaxInfo.
 */
package com.alipay.sdk.cons;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkCons_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkCons_GeneratedWaxDim(){
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        // getName gives the binary name, here com.alipay.sdk.cons.a.
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
    }
}
