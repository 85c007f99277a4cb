/*
 * Registers the names of SFCallBack and SFResponse through the inherited registerWaxDim, both
 * under one shared WaxInfo.
 */
package com.velvitro.android.sfpplegacy.callback;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyCallback_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyCallback_GeneratedWaxDim() {
        // init runs first, with 2 for the two registrations that follow.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SFCallBack.class.getName(), waxInfo);
        registerWaxDim(SFResponse.class.getName(), waxInfo);
    }
}
