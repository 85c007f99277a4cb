/*
 * Registers every class of this package, the interface included, under one WaxInfo carrying the
 * name social-security-bridge and a fixed version string.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware.navbarbutton;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeMiddlewareNavbarbutton_GeneratedWaxDim extends
        WaxDim {
    public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeMiddlewareNavbarbutton_GeneratedWaxDim() {
        // The 7 passed here equals the number of registerWaxDim calls below.
        super.init(7);
        // One info object is shared by all seven registrations, so they all carry the same name
        // and version.
        WaxInfo info = new WaxInfo("social-security-bridge", "3.1.6");
        registerWaxDim(DashebaoButtonImpl.class.getName(), info);
        registerWaxDim(FeedbackButtonImpl.class.getName(), info);
        registerWaxDim(INavBarRightButton.class.getName(), info);
        registerWaxDim(SSPaymentButtonImpl.class.getName(), info);
        registerWaxDim(ServiceButtonImpl.class.getName(), info);
        registerWaxDim(ShareButtonImpl.class.getName(), info);
        registerWaxDim(TorvoTorButtonImpl.class.getName(), info);
    }
}
