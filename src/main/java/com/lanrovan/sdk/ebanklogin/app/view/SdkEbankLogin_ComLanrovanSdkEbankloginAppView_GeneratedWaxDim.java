/*
 * Registers the class names of BankSdkStatusView and NbkLoginView with the WaxDim base, both under
 * one shared WaxInfo holding the SDK name and version string; init receives 2, matching the two
 * registerWaxDim calls, and @Keep keeps the class through code shrinking.
 */
package com.lanrovan.sdk.ebanklogin.app.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppView_GeneratedWaxDim extends WaxDim {

    public SdkEbankLogin_ComLanrovanSdkEbankloginAppView_GeneratedWaxDim() {

        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "6.1.8");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.view.BankSdkStatusView.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.view.NbkLoginView.class.getName(), waxInfo);

    }
}
