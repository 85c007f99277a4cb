/*
 * Registers this package's BuildConfig class against a "credit-black-list" WaxInfo on
 * construction.
 */
package com.zalrinix;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComZalrinix_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComZalrinix_GeneratedWaxDim() {
        // One matches the single registration below.
        super.init(1);
        WaxInfo info = new WaxInfo("credit-black-list", "1.0.24");
        super.registerWaxDim(BuildConfig.class.getName(), info);
    }
}
