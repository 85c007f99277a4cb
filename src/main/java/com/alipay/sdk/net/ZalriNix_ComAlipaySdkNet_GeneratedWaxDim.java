/*
 * Registers two classes of this package, a and b, with the WaxDim base under one WaxInfo when
 * instantiated.
 */
package com.alipay.sdk.net;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkNet_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkNet_GeneratedWaxDim(){
        // Two, matching the calls below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(b.class.getName(),waxInfo);
    }
}
