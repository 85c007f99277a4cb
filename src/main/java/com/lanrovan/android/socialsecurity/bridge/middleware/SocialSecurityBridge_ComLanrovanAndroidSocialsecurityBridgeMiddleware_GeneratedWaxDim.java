/*
 * Registers the class names of the middleware classes in this package with the WaxDim base through
 * registerWaxDim. Every registration uses the same WaxInfo, which holds a module name and a
 * version. @Keep keeps this class from being removed or renamed when the code is shrunk.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeMiddleware_GeneratedWaxDim extends WaxDim {

    public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeMiddleware_GeneratedWaxDim() {
        // init is called before any registration. The 13 registerWaxDim calls below all follow it.
        super.init(13);
        // One WaxInfo instance is shared by all the registrations below.
        WaxInfo waxInfo = new WaxInfo("social-security-bridge", "3.1.6");
        // Names come from Class.getName(), so they follow a class if it is renamed or moved.
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.AddPointMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.CustomPointMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.DashebaoMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.HeaderRefererMiddleware.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.JavaScriptInjectMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.LoadingProgressBarMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.NavBarButtonMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.NavBarMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.QuickLoanTitleMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.RightButtonHelper.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.SSPaymentButtonMiddleWare.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.UrlInterceptMiddleware.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.bridge.middleware.UserAgentSettingMiddleWare.class.getName(), waxInfo);
    }
}
