/*
 * Registers eight utility class names from this package under one shared WaxInfo holding the SDK
 * name and version.
 */
package com.velvitro.android.common.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidCommonUtil_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidCommonUtil_GeneratedWaxDim() {
        // The 8 passed here equals the number of registerWaxDim calls below, so adding or removing
        // a registration means changing this count too.
        super.init(8);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ColorUtil.class.getName(), waxInfo);
        registerWaxDim(TextUtil.class.getName(), waxInfo);
        registerWaxDim(ActivityUtil.class.getName(), waxInfo);
        registerWaxDim(InputMethodUtil.class.getName(), waxInfo);
        registerWaxDim(ScreenUtil.class.getName(), waxInfo);
        registerWaxDim(ViewUtils.class.getName(), waxInfo);
        registerWaxDim(ImageUtil.class.getName(), waxInfo);
        registerWaxDim(DateUtil.class.getName(), waxInfo);

    }
}
