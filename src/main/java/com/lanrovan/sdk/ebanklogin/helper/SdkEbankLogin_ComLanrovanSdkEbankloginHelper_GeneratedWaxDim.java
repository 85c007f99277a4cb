/*
 * Registers the six helper classes of this package, including EnterType, with WaxDim under one
 * shared WaxInfo naming this module. init receives 6, the same count as the registerWaxDim calls
 * after it, and @Keep keeps the class through code shrinking.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginHelper_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginHelper_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "6.1.8");
        this.registerWaxDim(BAAActionHelper.class.getName(), waxInfo);
        this.registerWaxDim(BAAAddAccountHolder.class.getName(), waxInfo);
        this.registerWaxDim(BAABgColorHelper.class.getName(), waxInfo);
        this.registerWaxDim(BAACacheHelper.class.getName(), waxInfo);
        this.registerWaxDim(BAANbkEntryCheckHelper.class.getName(), waxInfo);
        this.registerWaxDim(EnterType.class.getName(), waxInfo);
    }
}
