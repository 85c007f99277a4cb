/*
 * Registers thirteen widget classes of this package by class name, each under one WaxInfo built
 * from a module name and a version string. init is called with 13, the same number as the
 * registrations that follow, before any of them.
 */
package com.finance.shelf.presentation.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationWidget_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfPresentationWidget_GeneratedWaxDim() {
        super.init(13);
        // This single WaxInfo instance is passed to every registration below.
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf", "4.0.4");
        this.registerWaxDim(AnnounceView.class.getName(), waxInfo);
        this.registerWaxDim(FpBaseView.class.getName(), waxInfo);
        this.registerWaxDim(FpNormalView.class.getName(), waxInfo);
        this.registerWaxDim(FpPieView.class.getName(), waxInfo);
        this.registerWaxDim(FpShelfMoreView.class.getName(), waxInfo);
        this.registerWaxDim(FpSoldOutView.class.getName(), waxInfo);
        this.registerWaxDim(FpTimeView.class.getName(), waxInfo);
        this.registerWaxDim(FunctionBar.class.getName(), waxInfo);
        this.registerWaxDim(FunctionBarContainer.class.getName(), waxInfo);
        this.registerWaxDim(ParallaxRecyclerAdapter.class.getName(), waxInfo);
        this.registerWaxDim(ProportionPieChart.class.getName(), waxInfo);
        this.registerWaxDim(PtrClassicFrameLayoutExt.class.getName(), waxInfo);
        this.registerWaxDim(PullToRefreshHeader.class.getName(), waxInfo);
    }
}
