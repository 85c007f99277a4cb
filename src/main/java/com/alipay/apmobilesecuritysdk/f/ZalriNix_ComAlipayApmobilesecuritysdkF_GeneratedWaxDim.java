/*
 * Registers nine single-letter classes of this package, a through i, with the WaxDim base. init
 * runs first, then each class name is passed with one shared WaxInfo.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayApmobilesecuritysdkF_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayApmobilesecuritysdkF_GeneratedWaxDim()
    {
        // 9 is the count of registerWaxDim calls below, one for each letter from a to i.
        super.init(9);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        // For class a, getName returns com.alipay.apmobilesecuritysdk.f.a, the string passed in.
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
        registerWaxDim(d.class.getName(), waxInfo);
        registerWaxDim(e.class.getName(), waxInfo);
        registerWaxDim(f.class.getName(), waxInfo);
        registerWaxDim(g.class.getName(), waxInfo);
        registerWaxDim(h.class.getName(), waxInfo);
        registerWaxDim(i.class.getName(), waxInfo);
    }
}
