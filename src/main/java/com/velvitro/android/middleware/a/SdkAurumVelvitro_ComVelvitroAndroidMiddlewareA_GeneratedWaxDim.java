/*
 * Registers three classes of this package, b, c and a in that order, with the WaxDim base, and all
 * three share one WaxInfo record.
 */
package com.velvitro.android.middleware.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddlewareA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMiddlewareA_GeneratedWaxDim() {
        // The count passed here matches the three registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
        registerWaxDim(a.class.getName(), waxInfo);
    }
}
