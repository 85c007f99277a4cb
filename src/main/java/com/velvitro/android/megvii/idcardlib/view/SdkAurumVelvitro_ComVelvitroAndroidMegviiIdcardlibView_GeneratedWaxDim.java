/*
 * Registers the view classes AutoRatioImageview, IDCardNewIndicator and IDCardIndicator with the
 * WaxDim base under their getName() strings.
 */
package com.velvitro.android.megvii.idcardlib.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMegviiIdcardlibView_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMegviiIdcardlibView_GeneratedWaxDim() {
        // Three, one per registration below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // No import is present, so this AutoRatioImageview is the one in this package.
        registerWaxDim(AutoRatioImageview.class.getName(), waxInfo);
        registerWaxDim(IDCardNewIndicator.class.getName(), waxInfo);
        registerWaxDim(IDCardIndicator.class.getName(), waxInfo);
    }
}
