/*
 * Registers the name of AuthEntity through the inherited registerWaxDim, paired with a WaxInfo
 * label.
 */
package com.velvitro.android.sfpplegacy.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyEntity_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyEntity_GeneratedWaxDim() {
        // 1 equals the number of registerWaxDim calls in this constructor.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(AuthEntity.class.getName(), waxInfo);
    }
}
