/*
 * Registers SubscribeBinder and SubscribeHandler with the WaxDim base by class name, reusing one
 * WaxInfo instance for both.
 */
package com.velvitro.android.lib.extension.binding.subscribe;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidLibExtensionBindingSubscribe_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidLibExtensionBindingSubscribe_GeneratedWaxDim() {
        // init runs before any registerWaxDim call and is given the registration count, two.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SubscribeBinder.class.getName(), waxInfo);
        registerWaxDim(SubscribeHandler.class.getName(), waxInfo);
    }
}
