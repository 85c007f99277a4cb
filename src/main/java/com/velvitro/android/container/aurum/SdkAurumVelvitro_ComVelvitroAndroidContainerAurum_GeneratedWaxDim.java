/*
 * Registers AurumAPi with the WaxDim base on construction under an sdk-aurum-velvitro WaxInfo.
 * @Keep stops code shrinkers from removing or renaming the class.
 */
package com.velvitro.android.container.aurum;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainerAurum_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidContainerAurum_GeneratedWaxDim() {
        // The 1 passed to init matches the single registerWaxDim call below, so keep the two in
        // step.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(AurumAPi.class.getName(), info);
    }
}
