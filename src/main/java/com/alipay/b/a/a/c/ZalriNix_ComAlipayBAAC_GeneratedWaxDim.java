/*
 * Registers a_2, c, b_2 and d from this package with the WaxDim base, each paired with the same
 * module WaxInfo.
 */
package com.alipay.b.a.a.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAAC_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAAC_GeneratedWaxDim() {
        // The 4 passed to init equals the number of registrations below.
        super.init(4);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a_2.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(b_2.class.getName(), waxInfo);

        registerWaxDim(d.class.getName(), waxInfo);
    }
}
