/*
 * Registers CoreDispatcher and CoreSubscriber with the WaxDim base, each keyed by its fully
 * qualified name and paired with the same WaxInfo.
 */
package com.velvitro.android.lib.extension.binding.subscribe.core;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidLibExtensionBindingSubscribeCore_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidLibExtensionBindingSubscribeCore_GeneratedWaxDim() {
        // Keep this count equal to the registrations below if one is added or removed.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(CoreDispatcher.class.getName(), waxInfo);
        registerWaxDim(CoreSubscriber.class.getName(), waxInfo);
    }
}
