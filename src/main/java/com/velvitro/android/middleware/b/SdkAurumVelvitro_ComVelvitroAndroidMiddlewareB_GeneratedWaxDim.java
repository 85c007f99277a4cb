/*
 * Registers the single class a of this package with the WaxDim base, using one new WaxInfo record.
 */
package com.velvitro.android.middleware.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddlewareB_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMiddlewareB_GeneratedWaxDim() {
        // The count of one matches the single registerWaxDim call that follows.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(a.class.getName(), waxInfo);
    }
}
