/*
 * Registers the APSecuritySdk and EnvModeConfig types of this package with the WaxDim base, both
 * by fully qualified name.
 */
package com.alipay.apmobilesecuritysdk.face;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayApmobilesecuritysdkFace_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayApmobilesecuritysdkFace_GeneratedWaxDim()
    {
        // 2 equals the number of registerWaxDim calls that follow.
        super.init(2);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        // Both entries share the single WaxInfo built just above.
        registerWaxDim(APSecuritySdk.class.getName(), waxInfo);
        registerWaxDim(EnvModeConfig.class.getName(), waxInfo);
    }
}
