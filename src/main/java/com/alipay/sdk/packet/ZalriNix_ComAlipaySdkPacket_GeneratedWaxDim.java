/*
 * Creating an instance registers five class names from this package with WaxDim, all sharing the
 * single WaxInfo built in the constructor.
 */
package com.alipay.sdk.packet;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkPacket_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkPacket_GeneratedWaxDim(){
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        // Calls run in the order a, b, d, e, c.
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(d.class.getName(),waxInfo);
        registerWaxDim(e.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
    }
}
