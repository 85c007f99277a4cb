/*
 * Registers the fully qualified name of ShelfController with the WaxDim base, under one WaxInfo
 * holding the SDK name and version string. init receives 1, and exactly one name is registered.
 */
package com.finance.shelf.shelf2.presentation.view.list.controllers;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SdkFinanceShelf_ComFinanceShelfShelf2PresentationViewListControllers_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfShelf2PresentationViewListControllers_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.0.4");
        registerWaxDim("com.finance.shelf.shelf2.presentation.view.list.controllers.ShelfController",waxInfo);
    }
}
