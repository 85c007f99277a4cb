/*
 * Registers seven class names of this module, each under one shared WaxInfo built from the module
 * name and a version string. The number passed to init equals the number of registerWaxDim calls
 * that follow.
 */
package com.teldatro.wax;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFundWax_ComFundWax_GeneratedWaxDim extends WaxDim {
    public SdkFundWax_ComFundWax_GeneratedWaxDim() {
        // 7 equals the count of registerWaxDim calls below; keep the two in step when classes are
        // added or removed.
        super.init(7);
        WaxInfo _waxInfo = new WaxInfo("sdk-fund-wax","4.3.1");
        registerWaxDim(Constants.class.getName(), _waxInfo);
        registerWaxDim(FundWaxActivity.class.getName(), _waxInfo);
        registerWaxDim(FundWaxFragment.class.getName(), _waxInfo);
        registerWaxDim(FundWaxLauncher.class.getName(), _waxInfo);
        registerWaxDim(FundWebViewActiveMiddleWare.class.getName(), _waxInfo);
        registerWaxDim(UCenterHelper.class.getName(), _waxInfo);
        registerWaxDim(WebViewSubscriptionProvider.class.getName(), _waxInfo);
    }
}
