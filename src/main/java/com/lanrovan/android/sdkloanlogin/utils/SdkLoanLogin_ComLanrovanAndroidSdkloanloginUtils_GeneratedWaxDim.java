/*
 * Registers each class of this utils package, by fully qualified name, against one WaxInfo holding
 * this module's name and version string.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginUtils_GeneratedWaxDim extends WaxDim {

    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginUtils_GeneratedWaxDim() {
        super();
        // The count passed to init is 7, which matches the seven registerWaxDim calls below.
        super.init(7);
        // This single WaxInfo object is shared by every registration, so all seven classes carry
        // the same module name and version.
        WaxInfo waxInfo = new WaxInfo("sdk-loan-login", "3.0.0");
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.CMMKeyboardUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.ResDataUtils.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.SllAcaheKey.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.SllDateFormatUtils.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.SllLoanDataInstance.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.SllMoneyUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkloanlogin.utils.SllRepayCycleUtil.class.getName(), waxInfo);
    }
}
