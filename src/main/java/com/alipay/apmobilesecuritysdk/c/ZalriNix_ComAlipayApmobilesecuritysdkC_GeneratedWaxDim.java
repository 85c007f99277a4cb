/*
 * Registers classes a and b of this package with the WaxDim base, after init is called with 2, the
 * count of registrations.
 */
package com.alipay.apmobilesecuritysdk.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayApmobilesecuritysdkC_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayApmobilesecuritysdkC_GeneratedWaxDim()
    {
        super.init(2);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        // Both calls receive the same WaxInfo reference.
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
    }
}
