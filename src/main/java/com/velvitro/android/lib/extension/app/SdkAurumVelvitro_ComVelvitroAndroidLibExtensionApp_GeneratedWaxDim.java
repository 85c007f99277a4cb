/*
 * Registers BaseFragmentActivity and LifecycleFragment with the WaxDim base by fully qualified
 * class name, both sharing one WaxInfo.
 */
package com.velvitro.android.lib.extension.app;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidLibExtensionApp_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidLibExtensionApp_GeneratedWaxDim() {
        // The count passed to init equals the two registrations below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(BaseFragmentActivity.class.getName(), waxInfo);
        registerWaxDim(LifecycleFragment.class.getName(), waxInfo);
    }
}
