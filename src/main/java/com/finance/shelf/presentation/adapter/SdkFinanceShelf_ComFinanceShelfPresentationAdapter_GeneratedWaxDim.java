/*
 * Registers the class names of fifteen adapter delegates from this package with the WaxDim base,
 * all tagged with the same WaxInfo. The constructor first calls init with the code 15, then builds
 * one WaxInfo and reuses it for each registerWaxDim call.
 */
package com.finance.shelf.presentation.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationAdapter_GeneratedWaxDim extends WaxDim {
  public SdkFinanceShelf_ComFinanceShelfPresentationAdapter_GeneratedWaxDim() {
    //能区分的自我特征码
    int waxDimHashCode = 15;
    // init runs before any registerWaxDim call, so the code 15 is already set when the
    // registrations are made. The diff package's counterpart uses 1, which keeps the two apart.
    super.init(waxDimHashCode);
    //组件信息
    WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.0.4");
    //自定义的接口注册代码
    registerWaxDim(AnnounceAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(BannerAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(BaseItemAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(DividerAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(DownCountAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(EmptyAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(ErrorAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(FunctionBarAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(GalleryAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(HistoryAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(PieAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(SectionAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(SeeMoreAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(SoldOutAdapterDelegate.class.getName(), waxInfo);
    registerWaxDim(SpaceAdapterDelegate.class.getName(), waxInfo);
  }
}
