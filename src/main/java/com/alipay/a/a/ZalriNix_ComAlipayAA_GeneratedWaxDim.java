/*
 * Registers twelve single-letter classes of this package with the WaxDim base class, all inside
 * the constructor. init is called first, then each class is added by the fully qualified name that
 * Class.getName returns. One WaxInfo object is shared by every entry.
 */
package com.alipay.a.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayAA_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayAA_GeneratedWaxDim()
    {
        // 12 is the count of registerWaxDim calls that follow, from e through j.
        super.init(12);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        // For a top-level class, getName gives the binary name, here com.alipay.a.a.e.
        registerWaxDim(e.class.getName(), waxInfo);
        registerWaxDim(g.class.getName(), waxInfo);
        registerWaxDim(d.class.getName(), waxInfo);
        registerWaxDim(i.class.getName(), waxInfo);
        registerWaxDim(k.class.getName(), waxInfo);
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(f.class.getName(), waxInfo);
        registerWaxDim(h.class.getName(), waxInfo);
        registerWaxDim(l.class.getName(), waxInfo);
        registerWaxDim(j.class.getName(), waxInfo);
    }
}
