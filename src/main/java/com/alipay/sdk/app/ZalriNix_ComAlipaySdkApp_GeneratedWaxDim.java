/*
 * Registers sixteen classes of this package, named ones mixed with single-letter ones, with the
 * WaxDim base, each under the same credit-black-list 1.0.24 WaxInfo.
 */
package com.alipay.sdk.app;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipaySdkApp_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipaySdkApp_GeneratedWaxDim() {
        // init gets 16, which equals the number of registerWaxDim calls below, so adding or
        // dropping a registration leaves the two out of step unless this argument changes too.
        super.init(16);

        // A single WaxInfo is created once and handed to all sixteen calls.
        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(AuthTask.class.getName(), waxInfo);

        registerWaxDim(EnvUtils.class.getName(), waxInfo);

        registerWaxDim(H5AuthActivity.class.getName(), waxInfo);

        registerWaxDim(H5PayActivity.class.getName(), waxInfo);

        registerWaxDim(H5PayCallback.class.getName(), waxInfo);

        registerWaxDim(d.class.getName(), waxInfo);

        registerWaxDim(e.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(f.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);

        registerWaxDim(g.class.getName(), waxInfo);

        registerWaxDim(h.class.getName(), waxInfo);

        registerWaxDim(PayTask.class.getName(), waxInfo);

        registerWaxDim(i.class.getName(), waxInfo);

        registerWaxDim(j.class.getName(), waxInfo);
    }
}
