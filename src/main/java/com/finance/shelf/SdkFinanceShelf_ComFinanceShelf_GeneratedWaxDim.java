/*
 * Registers three shelf classes by class name with the WaxDim base, and all three share one
 * WaxInfo that holds the module name and version string.
 */
package com.finance.shelf;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFinanceShelf_ComFinanceShelf_GeneratedWaxDim extends WaxDim {



    public SdkFinanceShelf_ComFinanceShelf_GeneratedWaxDim(){
        // The argument equals the number of registerWaxDim calls below, which is three.
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-finance-shelf", "4.0.4");

        super.registerWaxDim(ActionRecord.class.getName(), info);
        super.registerWaxDim(FinancePaySuccessMiddleWare.class.getName(), info);
        super.registerWaxDim(FinanceShelfLauncher.class.getName(), info);

    }



}
