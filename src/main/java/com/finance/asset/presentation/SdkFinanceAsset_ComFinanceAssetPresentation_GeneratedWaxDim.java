/*
 * Registers the settings and transaction record activities and ViewType by name with the WaxDim
 * base, sharing one WaxInfo holding the module name and version.
 */
package com.finance.asset.presentation;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto Generated WaxDim by Wax,don't modify it.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentation_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetPresentation_GeneratedWaxDim(){
        // The count passed to init equals the three registerWaxDim calls that follow.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset","3.0.4");
        registerWaxDim(SettingsActivity.class.getName(),waxInfo);
        registerWaxDim(TransactionRecordActivity.class.getName(),waxInfo);
        registerWaxDim(ViewType.class.getName(),waxInfo);
    }
}
