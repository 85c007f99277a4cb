/*
 * Registers the name of SFPPRemoteConfig through the inherited registerWaxDim, using a WaxInfo
 * built from two string constants.
 */
package com.velvitro.android.sfpplegacy.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyRemote_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyRemote_GeneratedWaxDim() {
        // 1 for the one registration that follows.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SFPPRemoteConfig.class.getName(), waxInfo);
    }
}
