/*
 * Registers three listener-package class names, SllChooseLoanListener, SllListener and
 * SllObserver, each with one shared module info of name and version.
 */
package com.lanrovan.android.sdkloanlogin.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginListener_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginListener_GeneratedWaxDim() {
        // The count passed to init equals the three registrations below.
        super.init(3);
        WaxInfo context = new WaxInfo("sdk-loan-login", "3.0.0");

        registerWaxDim("com.lanrovan.android.sdkloanlogin.listener.SllChooseLoanListener", context);

        registerWaxDim("com.lanrovan.android.sdkloanlogin.listener.SllListener", context);

        registerWaxDim("com.lanrovan.android.sdkloanlogin.listener.SllObserver", context);
    }
}
