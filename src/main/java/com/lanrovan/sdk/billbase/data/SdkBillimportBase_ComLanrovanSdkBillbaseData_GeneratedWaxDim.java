/*
 * Registers BBJumpData's class name with the WaxDim base under a WaxInfo made from the module name
 * and version string. The init value matches the single registration, and @Keep protects the class
 * from shrinking.
 */
package com.lanrovan.sdk.billbase.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseData_GeneratedWaxDim extends WaxDim {

    public SdkBillimportBase_ComLanrovanSdkBillbaseData_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport-base", "2.2.10");
        registerWaxDim(BBJumpData.class.getName(), waxInfo);
        
    }
}
