/*
 * Registers the class names of ProgressEbankStopTime, BLProgressAllTime and ProgressManager with
 * the WaxDim base under one shared WaxInfo built from the module name and version string. The
 * value passed to init equals the three registrations, and @Keep keeps the class through
 * shrinking.
 */
package com.lanrovan.sdk.billbase.progress;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseProgress_GeneratedWaxDim extends WaxDim {

    public SdkBillimportBase_ComLanrovanSdkBillbaseProgress_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport-base", "2.2.10");
        registerWaxDim(ProgressEbankStopTime.class.getName(), waxInfo);
        registerWaxDim(BLProgressAllTime.class.getName(), waxInfo);
        registerWaxDim(ProgressManager.class.getName(), waxInfo);
        
    }
}
