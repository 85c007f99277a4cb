/*
 * The constructor registers a, c, d and b of this package, in that order, under one shared
 * credit-black-list 1.0.24 WaxInfo.
 */
package com.alipay.b.a.a.c.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAACA_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAACA_GeneratedWaxDim() {
        // init receives 4, the same as the number of registerWaxDim calls that follow.
        super.init(4);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(d.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);
    }
}
