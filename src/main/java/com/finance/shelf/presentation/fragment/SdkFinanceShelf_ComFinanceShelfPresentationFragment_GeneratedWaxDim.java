/*
 * Registers the class names of three fragments in this package with the WaxDim base, each paired
 * with the same WaxInfo built from the module name and version string. The base is set up with
 * init(3) before any registration, and @Keep stops shrinkers from removing the class.
 */
package com.finance.shelf.presentation.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelfPresentationFragment_GeneratedWaxDim extends WaxDim {

    public SdkFinanceShelf_ComFinanceShelfPresentationFragment_GeneratedWaxDim(){
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-finance-shelf","4.0.4");
        this.registerWaxDim(com.finance.shelf.presentation.fragment.FinanceListFragment.class.getName(),info);
        this.registerWaxDim(com.finance.shelf.presentation.fragment.FpListFragment.class.getName(),info);
        this.registerWaxDim(com.finance.shelf.presentation.fragment.ShelfFragment.class.getName(),info);
    }
}
