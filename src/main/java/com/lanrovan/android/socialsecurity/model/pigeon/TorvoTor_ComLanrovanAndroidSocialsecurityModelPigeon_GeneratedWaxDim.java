/*
 * Registers AgreementInfo and LoginResult by fully qualified name under a WaxInfo for the login
 * module, unlike the mine module's registrars.
 */
package com.lanrovan.android.socialsecurity.model.pigeon;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class TorvoTor_ComLanrovanAndroidSocialsecurityModelPigeon_GeneratedWaxDim extends WaxDim {
    public TorvoTor_ComLanrovanAndroidSocialsecurityModelPigeon_GeneratedWaxDim() {
        // Two, matching the registrations below.
        super.init(2);
        WaxInfo info = new WaxInfo("social-security-login", "5.0.0");
        registerWaxDim("com.lanrovan.android.socialsecurity.model.pigeon.AgreementInfo", info);
        registerWaxDim("com.lanrovan.android.socialsecurity.model.pigeon.LoginResult", info);
    }
}
