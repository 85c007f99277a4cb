/*
 * Registers the six classes of this config package with WaxDim, each under the same WaxInfo naming
 * this module. init is called first with 6, matching the number of registerWaxDim calls that
 * follow, and @Keep keeps the class through code shrinking.
 */
package com.lanrovan.sdk.ebanklogin.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginConfig_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginConfig_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "6.1.8");
        this.registerWaxDim(BAAActionRecord.class.getName(), waxInfo);
        this.registerWaxDim(BAAAppProfile.class.getName(), waxInfo);
        this.registerWaxDim(BAALink.class.getName(), waxInfo);
        this.registerWaxDim(BAAMandatoryChooseConfig.class.getName(), waxInfo);
        this.registerWaxDim(BAARequestCode.class.getName(), waxInfo);
        this.registerWaxDim(BAAUserProfile.class.getName(), waxInfo);
    }
}
