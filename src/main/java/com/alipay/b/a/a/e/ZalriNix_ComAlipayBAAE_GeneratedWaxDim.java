/*
 * Registers d, a, c and b from this package under one shared module WaxInfo, in that order, when
 * the constructor runs.
 */
package com.alipay.b.a.a.e;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAAE_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAAE_GeneratedWaxDim() {
        // init receives 4, the number of registrations that follow.
        super.init(4);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(d.class.getName(), waxInfo);

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);
    }
}
