/*
 * Registers three classes of the fund query module under one WaxInfo, which carries the module
 * name and version string. Each class is registered by its fully qualified class name.
 */
package com.lanrovan.dijin.sdk.query;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundQuery_ComLanrovanDijinSdkQuery_GeneratedWaxDim extends WaxDim {

    public ProvidentFundQuery_ComLanrovanDijinSdkQuery_GeneratedWaxDim() {

        // init receives 3, the same as the number of registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("provident-fund-query", "5.1.2");

        registerWaxDim(com.lanrovan.dijin.sdk.query.BuildConfig.class.getName(), waxInfo);

        registerWaxDim(com.lanrovan.dijin.sdk.query.QuerySDKLauncher.class.getName(), waxInfo);

        registerWaxDim(com.lanrovan.dijin.sdk.query.QuerySDKManager.class.getName(), waxInfo);
    }
}
