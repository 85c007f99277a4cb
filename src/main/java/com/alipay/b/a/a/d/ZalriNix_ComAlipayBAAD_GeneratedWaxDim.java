/*
 * Registers b, a, c and d of this package, in that order, each tagged with the same
 * credit-black-list 1.0.24 WaxInfo.
 */
package com.alipay.b.a.a.d;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAAD_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAAD_GeneratedWaxDim() {
        // The 4 passed to init equals the count of registerWaxDim calls below.
        super.init(4);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(b.class.getName(), waxInfo);

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(d.class.getName(), waxInfo);
    }
}
