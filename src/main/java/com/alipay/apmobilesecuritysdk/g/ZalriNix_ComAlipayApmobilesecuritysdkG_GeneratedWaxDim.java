/*
 * Registers three classes of this package with the WaxDim base, all under one shared
 * credit-black-list 1.0.24 WaxInfo, when the constructor runs; @Keep stops code shrinkers from
 * removing the class.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayApmobilesecuritysdkG_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayApmobilesecuritysdkG_GeneratedWaxDim() {
        // The init argument, 3, equals the number of registerWaxDim calls below, and the generated
        // pattern keeps the two in step.
        super.init(3);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);
    }
}
