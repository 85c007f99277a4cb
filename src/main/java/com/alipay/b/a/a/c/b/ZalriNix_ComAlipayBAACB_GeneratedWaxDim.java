/*
 * Registers a and b from this package with the WaxDim base when constructed, both under one module
 * WaxInfo.
 */
package com.alipay.b.a.a.c.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAACB_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAACB_GeneratedWaxDim() {
        // init gets 2, matching the two registrations.
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);
    }
}
