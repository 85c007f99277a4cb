/*
 * Registers four classes of this package, a, c, b and d in that order, under one credit-black-list
 * 1.0.24 WaxInfo.
 */
package com.alipay.b.a.a.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAAB_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAAB_GeneratedWaxDim() {
        // init gets 4, matching the four registerWaxDim calls, and each call passes the fully
        // qualified name from Class.getName() rather than the Class object.
        super.init(4);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);

        registerWaxDim(d.class.getName(), waxInfo);
    }
}
