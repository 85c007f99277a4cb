/*
 * Registers the two view classes of this module by fully qualified name against one WaxInfo
 * holding this module's name and version string. The count passed to init matches those two
 * registrations.
 */
package com.lanrovan.android.sdkloanlogin.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginView_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginView_GeneratedWaxDim() {
        super();
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "3.0.0");
        registerWaxDim(com.lanrovan.android.sdkloanlogin.view.SllEditLoanView.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.view.SllLoanListView.class.getName(), waxInfo);
    }
}
