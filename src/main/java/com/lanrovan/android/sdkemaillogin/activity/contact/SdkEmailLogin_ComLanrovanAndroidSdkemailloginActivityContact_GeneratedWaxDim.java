/*
 * When constructed, this class registers the class name of ErEmailListContract with one WaxInfo.
 * The count given to init matches the single registerWaxDim call that follows.
 */
package com.lanrovan.android.sdkemaillogin.activity.contact;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityContact_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityContact_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
        registerWaxDim(
                ErEmailListContract.class.getName(),
                info
        );
    }
}
