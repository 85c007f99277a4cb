/*
 * Registers six load-more widget classes by their fully qualified names with the WaxDim base
 * class. Every registration shares one WaxInfo that holds a module name and a version string.
 */
package com.finance.asset.presentation.widget.loadmore;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceAsset_ComFinanceAssetPresentationWidgetLoadmore_GeneratedWaxDim extends WaxDim
{
  public SdkFinanceAsset_ComFinanceAssetPresentationWidgetLoadmore_GeneratedWaxDim()
  {
    // The argument equals the number of registerWaxDim calls that follow, which is six in this
    // class.
    super.init(6);
    // One WaxInfo is built once and passed to every registration below.
    WaxInfo localWaxInfo = new WaxInfo("sdk-finance-asset", "3.0.4");
    registerWaxDim(LoadMoreContainer.class.getName(), localWaxInfo);
    registerWaxDim(LoadMoreContainerBase.class.getName(), localWaxInfo);
    registerWaxDim(LoadMoreDefaultFooterView.class.getName(), localWaxInfo);
    registerWaxDim(LoadMoreHandler.class.getName(), localWaxInfo);
    registerWaxDim(LoadMoreListViewContainer.class.getName(), localWaxInfo);
    registerWaxDim(LoadMoreUIHandler.class.getName(), localWaxInfo);
  }
}
