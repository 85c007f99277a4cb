/*
 * Registers Preconditions by its fully qualified name with the WaxDim base, under one WaxInfo of
 * SDK name and version, after calling init with 1.
 */
package com.finance.shelf.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SdkFinanceShelf_ComFinanceShelfUtil_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfUtil_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.0.4");
        registerWaxDim("com.finance.shelf.util.Preconditions",waxInfo);
    }
}
