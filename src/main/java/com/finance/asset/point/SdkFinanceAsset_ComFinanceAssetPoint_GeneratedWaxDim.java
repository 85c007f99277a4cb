/*
 * Registers the EventCode class by name with the WaxDim base, tagged with a WaxInfo holding the
 * module name and version.
 */
package com.finance.asset.point;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto Generated WaxDim by Wax,don't modify it.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetPoint_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPoint_GeneratedWaxDim(){
        // The count passed to init matches the single registration below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset","3.0.4");
        registerWaxDim(EventCode.class.getName(),waxInfo);
    }
}
