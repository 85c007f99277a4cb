/*
 * Registers twelve classes of this package, including AlipaySDK, APAuthInfo and AuthActivity plus
 * several single-letter ones, each under one credit-black-list 1.0.24 WaxInfo.
 */
package com.alipay.sdk.auth;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipaySdkAuth_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipaySdkAuth_GeneratedWaxDim() {
        // init gets 12, equal to the registerWaxDim calls below; the calls are not in alphabetical
        // order, for example f and g come before e, and i comes before h.
        super.init(12);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(AlipaySDK.class.getName(), waxInfo);

        registerWaxDim(APAuthInfo.class.getName(), waxInfo);

        registerWaxDim(a.class.getName(), waxInfo);

        registerWaxDim(b.class.getName(), waxInfo);

        registerWaxDim(c.class.getName(), waxInfo);

        registerWaxDim(d.class.getName(), waxInfo);

        registerWaxDim(f.class.getName(), waxInfo);

        registerWaxDim(g.class.getName(), waxInfo);

        registerWaxDim(e.class.getName(), waxInfo);

        registerWaxDim(AuthActivity.class.getName(), waxInfo);

        registerWaxDim(i.class.getName(), waxInfo);

        registerWaxDim(h.class.getName(), waxInfo);
    }
}
