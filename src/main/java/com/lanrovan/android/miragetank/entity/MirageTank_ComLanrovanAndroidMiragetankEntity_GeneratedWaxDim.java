/*
 * Registers the three entity classes of this package with a WaxDim registry, all under one shared
 * WaxInfo label.
 */
package com.lanrovan.android.miragetank.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MirageTank_ComLanrovanAndroidMiragetankEntity_GeneratedWaxDim extends WaxDim {

    public MirageTank_ComLanrovanAndroidMiragetankEntity_GeneratedWaxDim() {

        // init is given 3, equal to the number of registerWaxDim calls that follow.
        super.init(3);

        WaxInfo waxInfo = new WaxInfo("mirage-tank", "3.0.1");
        registerWaxDim("com.lanrovan.android.miragetank.entity.JsonConverTable", waxInfo);
        registerWaxDim("com.lanrovan.android.miragetank.entity.MirageTankRequest", waxInfo);
        registerWaxDim("com.lanrovan.android.miragetank.entity.MirageTankResult", waxInfo);

    }
}
