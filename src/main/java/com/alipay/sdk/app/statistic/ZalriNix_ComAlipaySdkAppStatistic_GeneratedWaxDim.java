/*
 * Registers b, a and c of this package, in that order, under one credit-black-list 1.0.24 WaxInfo
 * when the constructor runs.
 */
package com.alipay.sdk.app.statistic;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipaySdkAppStatistic_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipaySdkAppStatistic_GeneratedWaxDim() {
        // init receives 3, the number of registrations that follow.
        super.init(3);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(b.class.getName(), waxInfo);

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);
    }
}
