/*
 * Registers NbkLoginPresenter's class name with the WaxDim base under a WaxInfo holding the SDK
 * name and version string; the init argument 1 matches the single registerWaxDim call, and @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.sdk.ebanklogin.app.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppPresenter_GeneratedWaxDim extends WaxDim {

    public SdkEbankLogin_ComLanrovanSdkEbankloginAppPresenter_GeneratedWaxDim() {

        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "6.1.8");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.presenter.NbkLoginPresenter.class.getName(), waxInfo);

    }
}
