/*
 * Registers six classes of the mode package, among them HostConfig, Status and TabIndex, with the
 * WaxDim base in the constructor, under one WaxInfo for the support module; init receives 6,
 * matching the registration count.
 */
package com.lanrovan.android.socialsecurity.support.mode;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecuritySupport_ComLanrovanAndroidSocialsecuritySupportMode_GeneratedWaxDim extends WaxDim {
    public SocialSecuritySupport_ComLanrovanAndroidSocialsecuritySupportMode_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("social-security-support", "2.0.0");
        registerWaxDim(Constant.class.getName(), waxInfo);
        registerWaxDim(Environment.class.getName(), waxInfo);
        registerWaxDim(HostConfig.class.getName(), waxInfo);
        registerWaxDim(NeutronConstants.class.getName(), waxInfo);
        registerWaxDim(Status.class.getName(), waxInfo);
        registerWaxDim(TabIndex.class.getName(), waxInfo);
    }
}
