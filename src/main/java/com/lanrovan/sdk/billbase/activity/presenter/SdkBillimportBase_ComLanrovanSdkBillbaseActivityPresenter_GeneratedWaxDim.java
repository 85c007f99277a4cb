/*
 * Registers BBBaseParsePresenter's class name with the WaxDim base under one WaxInfo built from
 * the module name and version string. The value passed to init matches the single registration
 * that follows, and @Keep stops code shrinking from removing the class.
 */
package com.lanrovan.sdk.billbase.activity.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseActivityPresenter_GeneratedWaxDim extends WaxDim {

    public SdkBillimportBase_ComLanrovanSdkBillbaseActivityPresenter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport-base", "2.2.10");
        registerWaxDim(BBBaseParsePresenter.class.getName(), waxInfo);
        
    }
}
