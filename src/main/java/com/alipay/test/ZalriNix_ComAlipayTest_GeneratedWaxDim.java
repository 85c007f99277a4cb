/*
 * Registers the one class a in this package with WaxDim, paired with a new WaxInfo, when
 * instantiated.
 */
package com.alipay.test;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTest_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipayTest_GeneratedWaxDim(){
        // One, for the single call below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(a.class.getName(),waxInfo);
    }
}
