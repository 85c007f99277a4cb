/*
 * Registers both classes of the record package, FinanceRecordFragment and
 * SeparationRecordActivity, with WaxDim under one shared WaxInfo.
 */
package com.finance.asset.presentation.record;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationRecord_GeneratedWaxDim extends WaxDim {

    public SdkFinanceAsset_ComFinanceAssetPresentationRecord_GeneratedWaxDim() {
        // The argument given to init is 2, which equals the number of registerWaxDim calls below.
        super.init(2);

        WaxInfo ci = new WaxInfo("sdk-finance-asset", "3.0.4");
        registerWaxDim(com.finance.asset.presentation.record.FinanceRecordFragment.class.getName(), ci);
        registerWaxDim(com.finance.asset.presentation.record.SeparationRecordActivity.class.getName(), ci);
    }
}
