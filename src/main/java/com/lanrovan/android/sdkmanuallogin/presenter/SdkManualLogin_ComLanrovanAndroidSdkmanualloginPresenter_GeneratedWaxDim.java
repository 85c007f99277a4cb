/*
 * Registers four presenter class names with the base registry under one shared WaxInfo carrying
 * the module name and version string. The argument to init matches the four registerWaxDim calls
 * made afterwards.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginPresenter_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginPresenter_GeneratedWaxDim() {
        super.init(4);

    WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");

    registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlChooseJustBankPresenter", waxInfo);

    registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlManualCardDetailPresenterImpl", waxInfo);

    registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlMvpBasePresenter", waxInfo);

    registerWaxDim("com.lanrovan.android.sdkmanuallogin.presenter.SmlMvpPresenter", waxInfo);

    }

}
