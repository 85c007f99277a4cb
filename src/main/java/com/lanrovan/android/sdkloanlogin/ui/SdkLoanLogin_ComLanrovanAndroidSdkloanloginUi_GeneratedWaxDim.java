/*
 * Registers the SingleLineEditText and TwoTextWatcher class names with the WaxDim registry under
 * module "sdk-loan-login", version "3.0.0". The argument to init equals the two registrations that
 * follow.
 */
package com.lanrovan.android.sdkloanlogin.ui;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * ==============================================================
 * 构建工具：WaxDim
 * 可扩展API注册工具
 * 注册工具包：com.lanrovan.android.sdkloanlogin.ui
 * ==============================================================
 */
@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginUi_GeneratedWaxDim extends WaxDim  {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginUi_GeneratedWaxDim(){
        super.init(2);

        // One WaxInfo instance is shared by both registrations.
        WaxInfo mWaxInfo = new WaxInfo("sdk-loan-login", "3.0.0");;//register module info
		//register interface:com.lanrovan.android.sdkloanlogin.ui.SingleLineEditText to module sdk-loan-login:3.0.0
        registerWaxDim(SingleLineEditText.class.getName(),mWaxInfo);
		//register interface:com.lanrovan.android.sdkloanlogin.ui.TwoTextWatcher to module sdk-loan-login:3.0.0
        registerWaxDim(TwoTextWatcher.class.getName(),mWaxInfo);
    }
}
