/*
 * Registers BankSdkStatusModel and NbkLoginModel by class name with WaxDim under one WaxInfo;
 * init(2) matches the two calls, and Keep protects the class from shrinking.
 */
package com.lanrovan.sdk.ebanklogin.app.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppModel_GeneratedWaxDim extends WaxDim{
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppModel_GeneratedWaxDim(){
        super.init(2);

        WaxInfo info = new WaxInfo("sdk-ebank-login","6.1.8");
        registerWaxDim(BankSdkStatusModel.class.getName(), info);
        registerWaxDim(NbkLoginModel.class.getName(), info);
    }
}
