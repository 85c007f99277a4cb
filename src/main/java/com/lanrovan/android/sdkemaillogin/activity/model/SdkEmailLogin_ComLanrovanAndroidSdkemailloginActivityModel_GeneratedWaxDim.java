/*
 * When constructed, this class registers the class names of six model classes from this package,
 * each with the same WaxInfo.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityModel_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityModel_GeneratedWaxDim() {
        // The argument 6 equals the number of registerWaxDim calls below.
        super.init(6);
        // All six registrations share this one WaxInfo instance.
        WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
        registerWaxDim(
                ErEmailListModelImpl.class.getName(),
                info
        );
        registerWaxDim(
                ErEmailParseModel.class.getName(),
                info
        );
        registerWaxDim(
                ErImportEmailModel.class.getName(),
                info
        );
        registerWaxDim(
                ErRemoteModel.class.getName(),
                info
        );
        registerWaxDim(
                ErSaveModel.class.getName(),
                info
        );
        registerWaxDim(
                ErSuccessParseModel.class.getName(),
                info
        );
    }
}
