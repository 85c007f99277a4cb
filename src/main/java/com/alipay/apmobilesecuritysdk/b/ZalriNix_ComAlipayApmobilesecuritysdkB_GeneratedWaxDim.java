/*
 * Registers this package's class a with the WaxDim base under its fully qualified name, after
 * sizing the base with init for exactly one entry.
 */
package com.alipay.apmobilesecuritysdk.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayApmobilesecuritysdkB_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayApmobilesecuritysdkB_GeneratedWaxDim()
    {
        super.init(1);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        registerWaxDim(a.class.getName(), waxInfo);
    }
}
