/*
 * Registers both mapper classes by name with the WaxDim base, tagging each with one shared WaxInfo
 * holding the module name and version.
 */
package com.finance.asset.domain.mapper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Auto Generated WaxDim by Wax,don't modify it.
 */
@Keep
public class SdkFinanceAsset_ComFinanceAssetDomainMapper_GeneratedWaxDim extends WaxDim {
    public SdkFinanceAsset_ComFinanceAssetDomainMapper_GeneratedWaxDim(){
        // The count passed to init equals the number of registerWaxDim calls that follow.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-asset","3.0.4");
        registerWaxDim(AssetDataMapper.class.getName(),waxInfo);
        registerWaxDim(AssetDetailDataMapper.class.getName(),waxInfo);
    }
}
