/*
 * When constructed, this class registers the class names of six presenter types from this package,
 * including the base class and the ErMvpPresenter interface. All six share one WaxInfo.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityPresenter_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityPresenter_GeneratedWaxDim() {
        // The argument 6 equals the number of registerWaxDim calls that follow.
        super.init(6);
        // All six registrations share this single WaxInfo instance.
        WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
        registerWaxDim(
                ErEmailListPresenterImpl.class.getName(),
                info
        );
        registerWaxDim(
                ErEmailParsePresenter.class.getName(),
                info
        );
        registerWaxDim(
                ErMvpBasePresenter.class.getName(),
                info
        );
        registerWaxDim(
                ErMvpPresenter.class.getName(),
                info
        );
        registerWaxDim(
                ErSuccessParsePresenter.class.getName(),
                info
        );
        registerWaxDim(
                ImportEmailPresenter.class.getName(),
                info
        );
    }
}
