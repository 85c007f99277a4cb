/*
 * Registers the three entity classes of this package with the WaxDim base under one shared
 * WaxInfo; the init argument of 3 matches the number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.sfpp.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppEntity_GeneratedWaxDim extends WaxDim {

    public SdkFacePlusplus_ComLanrovanAndroidSfppEntity_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(AuthStatusEntity.class.getName(), waxInfo);
        registerWaxDim(AuthEntity.class.getName(), waxInfo);
        registerWaxDim(JsonString.class.getName(), waxInfo);
    }
}
