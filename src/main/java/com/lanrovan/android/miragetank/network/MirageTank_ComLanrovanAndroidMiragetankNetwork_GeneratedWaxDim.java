package com.lanrovan.android.miragetank.network;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MirageTank_ComLanrovanAndroidMiragetankNetwork_GeneratedWaxDim extends WaxDim {

    public MirageTank_ComLanrovanAndroidMiragetankNetwork_GeneratedWaxDim() {

        // init is given 1 and exactly one class is registered below, under the same WaxInfo as the
        // entity package.
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("mirage-tank", "3.0.1");
        registerWaxDim("com.lanrovan.android.miragetank.network.MirageTankRemoteClient", waxInfo);

    }
}
