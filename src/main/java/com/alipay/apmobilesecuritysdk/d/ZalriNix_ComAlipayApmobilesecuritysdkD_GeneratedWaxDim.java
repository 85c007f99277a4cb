/*
 * Registers five single-letter classes of this package with the WaxDim base. Each is keyed by the
 * name getName returns and paired with one shared WaxInfo.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayApmobilesecuritysdkD_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayApmobilesecuritysdkD_GeneratedWaxDim()
    {
        // 5 matches the registrations of a through e below.
        super.init(5);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        // getName here returns com.alipay.apmobilesecuritysdk.d.a.
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
        registerWaxDim(d.class.getName(), waxInfo);
        registerWaxDim(e.class.getName(), waxInfo);
    }
}
