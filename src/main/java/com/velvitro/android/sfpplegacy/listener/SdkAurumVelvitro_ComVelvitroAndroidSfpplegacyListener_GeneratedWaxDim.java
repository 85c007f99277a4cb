/*
 * Registers the names of three listener types through the inherited registerWaxDim when
 * constructed, each paired with the same WaxInfo instance.
 */
package com.velvitro.android.sfpplegacy.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyListener_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyListener_GeneratedWaxDim() {
        // 3 is the number of registrations below, and init is called before them.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SFSafeCheckListener.class.getName(), waxInfo);
        registerWaxDim(SFOCRListener.class.getName(), waxInfo);
        registerWaxDim(SFLiveListener.class.getName(), waxInfo);
    }
}
