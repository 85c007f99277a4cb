/*
 * Registers every one of the six classes of this package with WaxDim, passing the same WaxInfo to
 * each call. The argument given to init is 6, which equals the number of registerWaxDim calls that
 * follow.
 */
package com.finance.asset.presentation.main;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationMain_GeneratedWaxDim extends WaxDim {

    public SdkFinanceAsset_ComFinanceAssetPresentationMain_GeneratedWaxDim() {
        super.init(6);

        // One WaxInfo, built from a module name and a version string, is passed to every
        // registration below.
        WaxInfo ci = new WaxInfo("sdk-finance-asset", "3.0.4");
        registerWaxDim(com.finance.asset.presentation.main.AssetActivity.class.getName(), ci);
        registerWaxDim(com.finance.asset.presentation.main.AssetFragment.class.getName(), ci);
        registerWaxDim(com.finance.asset.presentation.main.AssetPresenter.class.getName(), ci);
        registerWaxDim(com.finance.asset.presentation.main.ContractAsset.class.getName(), ci);
        registerWaxDim(com.finance.asset.presentation.main.EmptyFragment.class.getName(), ci);
        registerWaxDim(com.finance.asset.presentation.main.VipActivity.class.getName(), ci);
    }
}
