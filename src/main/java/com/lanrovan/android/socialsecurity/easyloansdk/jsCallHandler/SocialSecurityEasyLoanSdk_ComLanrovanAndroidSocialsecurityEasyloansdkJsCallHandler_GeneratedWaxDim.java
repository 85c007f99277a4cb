/*
 * Registers the three bridge handler classes in this package by fully qualified name, with module
 * social-security-easy-loan-sdk and version 2.0.0.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Automatic generated. DO NOT modify it
 */
@Keep
public class SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdkJsCallHandler_GeneratedWaxDim extends WaxDim{

    public SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdkJsCallHandler_GeneratedWaxDim() {
        // The 3 passed to init equals the number of registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("social-security-easy-loan-sdk", "2.0.0");
        registerWaxDim(ClosedTradeJsCallHandler.class.getName(), waxInfo);
        registerWaxDim(NavigationGoBackJsCallHandler.class.getName(), waxInfo);
        registerWaxDim(UpdateDepositoryStatusJsCallHandler.class.getName(), waxInfo);
    }
}
