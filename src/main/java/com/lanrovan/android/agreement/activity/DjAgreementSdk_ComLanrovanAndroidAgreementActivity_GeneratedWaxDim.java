/*
 * Constructor calls the inherited init with 1, then registers the fully qualified name of
 * WebViewActivity with WaxDim, tagged with one WaxInfo that holds an SDK name and a version
 * string.
 */
package com.lanrovan.android.agreement.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjAgreementSdk_ComLanrovanAndroidAgreementActivity_GeneratedWaxDim extends WaxDim {
    public DjAgreementSdk_ComLanrovanAndroidAgreementActivity_GeneratedWaxDim() {
        DjAgreementSdk_ComLanrovanAndroidAgreementActivity_GeneratedWaxDim.super.init(1);

        WaxInfo waxInfo = new WaxInfo("dj-agreement-sdk", "4.1.0");
        registerWaxDim(WebViewActivity.class.getName(), waxInfo);
    }
}
