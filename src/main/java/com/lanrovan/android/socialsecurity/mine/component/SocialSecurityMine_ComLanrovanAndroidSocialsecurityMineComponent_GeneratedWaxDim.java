/*
 * Registers BaseDialog by fully qualified name with a WaxDim, tagging it with the module name and
 * version held in one WaxInfo.
 */
package com.lanrovan.android.socialsecurity.mine.component;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMine_ComLanrovanAndroidSocialsecurityMineComponent_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMine_ComLanrovanAndroidSocialsecurityMineComponent_GeneratedWaxDim() {
        // The argument matches the single registration below.
        super.init(1);
        WaxInfo info = new WaxInfo("social-security-mine", "4.0.16");
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.component.BaseDialog", info);
    }
}
