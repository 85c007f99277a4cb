/*
 * Constructor calls the inherited init with 1, then registers the fully qualified name of
 * WebViewFragment with WaxDim, tagged with a WaxInfo that holds an SDK name and a version string.
 */
package com.lanrovan.android.agreement.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjAgreementSdk_ComLanrovanAndroidAgreementFragment_GeneratedWaxDim extends WaxDim {
    public DjAgreementSdk_ComLanrovanAndroidAgreementFragment_GeneratedWaxDim() {
        DjAgreementSdk_ComLanrovanAndroidAgreementFragment_GeneratedWaxDim.super.init(1);

        WaxInfo waxInfo = new WaxInfo("dj-agreement-sdk", "4.1.0");
        registerWaxDim(WebViewFragment.class.getName(), waxInfo);
    }
}
