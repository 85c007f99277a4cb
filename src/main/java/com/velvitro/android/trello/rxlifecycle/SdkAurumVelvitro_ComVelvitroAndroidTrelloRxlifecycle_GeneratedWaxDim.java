/*
 * Registers three RxLifecycle class names through the inherited registerWaxDim in the constructor;
 * init is called first with the count, then each name is registered under one shared WaxInfo.
 */
package com.velvitro.android.trello.rxlifecycle;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidTrelloRxlifecycle_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidTrelloRxlifecycle_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(RxLifecycleHolder.class.getName(), waxInfo);
        registerWaxDim(RxLifecycleBinder.class.getName(), waxInfo);
        registerWaxDim(RxLifecycleSubscriber.class.getName(), waxInfo);
    }
}
