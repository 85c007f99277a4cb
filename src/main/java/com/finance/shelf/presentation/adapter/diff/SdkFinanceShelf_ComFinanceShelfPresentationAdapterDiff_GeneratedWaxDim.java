/*
 * Registers ShelfDiffUtil's class name with the WaxDim base under code 1. It uses the same
 * component WaxInfo as the adapter package and calls init before registering.
 */
package com.finance.shelf.presentation.adapter.diff;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationAdapterDiff_GeneratedWaxDim extends WaxDim {
  public SdkFinanceShelf_ComFinanceShelfPresentationAdapterDiff_GeneratedWaxDim() {
    //能区分的自我特征码
    int waxDimHashCode = 1;
    super.init(waxDimHashCode);
    //组件信息
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.0.4");
    //自定义的接口注册代码
    registerWaxDim(ShelfDiffUtil.class.getName(), waxInfo);
  }
}
