/*
 * Registers class a of this package with the WaxDim base under a WaxInfo label and version, after
 * init is called with 1, which matches the one registration.
 */
package com.alipay.a.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayAB_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayAB_GeneratedWaxDim()
    {
        super.init(1);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        registerWaxDim(a.class.getName(), waxInfo);
    }
}
