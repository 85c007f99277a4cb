/*
 * Registers the two mode-package class names, SllActionRecord and SllRequestCode, under one shared
 * module info of name and version, with init given 2 to match the number of registrations.
 */
package com.lanrovan.android.sdkloanlogin.mode;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginMode_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginMode_GeneratedWaxDim() {
        super.init(2);
        WaxInfo context = new WaxInfo("sdk-loan-login", "3.0.0");

        registerWaxDim("com.lanrovan.android.sdkloanlogin.mode.SllActionRecord", context);

        registerWaxDim("com.lanrovan.android.sdkloanlogin.mode.SllRequestCode", context);
    }
}
