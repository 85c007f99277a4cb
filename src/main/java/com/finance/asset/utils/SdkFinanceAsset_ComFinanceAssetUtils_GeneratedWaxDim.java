/*
 * Registers four utility classes by class name with the WaxDim base, and all four share one
 * WaxInfo that holds the module name and version.
 */
package com.finance.asset.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetUtils_GeneratedWaxDim extends WaxDim
{
  public SdkFinanceAsset_ComFinanceAssetUtils_GeneratedWaxDim()
  {
    // Four equals the number of registerWaxDim calls that follow.
    super.init(4);
    WaxInfo localWaxInfo = new WaxInfo("sdk-finance-asset", "3.0.4");
    registerWaxDim(ActivityUtils.class.getName(), localWaxInfo);
    registerWaxDim(ProfileUser.class.getName(), localWaxInfo);
    registerWaxDim(ViewUtils.class.getName(), localWaxInfo);
    registerWaxDim(LanrovanHelpler.class.getName(), localWaxInfo);
  }
}
