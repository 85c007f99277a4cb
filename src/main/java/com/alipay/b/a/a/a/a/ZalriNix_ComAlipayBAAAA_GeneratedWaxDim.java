/*
 * The constructor registers a, b and c of this package with the WaxDim base, all tagged with the
 * same module WaxInfo.
 */
package com.alipay.b.a.a.a.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayBAAAA_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayBAAAA_GeneratedWaxDim() {
        super.init(3);

        // The one WaxInfo built here is passed to every registration, so all three entries carry
        // the same module name and version.
        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);
    }
}
