/*
 * Registers four classes from the packet.impl package with the inherited WaxDim, each name paired
 * with one shared WaxInfo.
 */
package com.alipay.sdk.packet.impl;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipaySdkPacketImpl_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipaySdkPacketImpl_GeneratedWaxDim(){
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        // getName returns the binary name, e.g. com.alipay.sdk.packet.impl.a.
        registerWaxDim(a.class.getName(),waxInfo);
        registerWaxDim(b.class.getName(),waxInfo);
        registerWaxDim(c.class.getName(),waxInfo);
        registerWaxDim(d.class.getName(),waxInfo);
    }
}
