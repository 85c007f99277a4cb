/*
 * Registers AutoRatioImageview and CircleProgressBar with the WaxDim base by fully qualified class
 * name, both sharing one WaxInfo.
 */
package com.velvitro.android.megvii.livenesslib.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMegviiLivenesslibView_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMegviiLivenesslibView_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // This AutoRatioImageview resolves within this package, so its registered name differs
        // from the idcardlib view one.
        registerWaxDim(AutoRatioImageview.class.getName(), waxInfo);
        registerWaxDim(CircleProgressBar.class.getName(), waxInfo);
    }
}
