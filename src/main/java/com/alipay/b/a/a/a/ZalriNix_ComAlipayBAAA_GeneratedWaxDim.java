/*
 * Registers a_2 and b from this package against one credit-black-list 1.0.24 WaxInfo when the
 * constructor runs.
 */
package com.alipay.b.a.a.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAAA_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAAA_GeneratedWaxDim() {
        // init receives 2, the count of registrations that follow.
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a_2.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);
    }
}
