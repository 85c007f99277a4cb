/*
 * Registers the LazyFragment and FundWebController class names with the WaxDim base under one
 * WaxInfo for the sdk-fund-wax module; init is called first, with 2, the same as the number of
 * registrations that follow.
 */
package com.teldatro.wax.webview;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
     sdk-fund-wax 模块的WaxDim
 */
@Keep
public class SdkFundWax_ComFundWaxWebview_GeneratedWaxDim extends WaxDim {

    public SdkFundWax_ComFundWaxWebview_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-fund-wax", "3.1.2");
        registerWaxDim(LazyFragment.class.getName(), waxInfo);
        registerWaxDim(FundWebController.class.getName(), waxInfo);
    }
}
