/*
 * Constructor calls the inherited init with 5, then registers the class names of the five bean
 * types in this package with WaxDim. The same WaxInfo instance, holding an SDK name and a version
 * string, is passed to every registration.
 */
package com.lanrovan.android.agreement.bean;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjAgreementSdk_ComLanrovanAndroidAgreementBean_GeneratedWaxDim extends WaxDim {
    public DjAgreementSdk_ComLanrovanAndroidAgreementBean_GeneratedWaxDim() {
        DjAgreementSdk_ComLanrovanAndroidAgreementBean_GeneratedWaxDim.super.init(5);

        WaxInfo waxInfo = new WaxInfo("dj-agreement-sdk", "4.1.0");
        registerWaxDim(AgreementBean.class.getName(), waxInfo);
        registerWaxDim(AgreementData.class.getName(), waxInfo);
        registerWaxDim(AgreementDetail.class.getName(), waxInfo);
        registerWaxDim(NtResult.class.getName(), waxInfo);
        registerWaxDim(Version.class.getName(), waxInfo);
    }
}
