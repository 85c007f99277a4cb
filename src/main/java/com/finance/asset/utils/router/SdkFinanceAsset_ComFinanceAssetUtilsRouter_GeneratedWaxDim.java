package com.finance.asset.utils.router;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetUtilsRouter_GeneratedWaxDim extends WaxDim
{
  public SdkFinanceAsset_ComFinanceAssetUtilsRouter_GeneratedWaxDim()
  {
    super.init(2);
    WaxInfo localWaxInfo = new WaxInfo("sdk-finance-asset", "3.0.4");
    registerWaxDim(PathInfo.class.getName(), localWaxInfo);
    registerWaxDim(Router.class.getName(), localWaxInfo);
  }
}
