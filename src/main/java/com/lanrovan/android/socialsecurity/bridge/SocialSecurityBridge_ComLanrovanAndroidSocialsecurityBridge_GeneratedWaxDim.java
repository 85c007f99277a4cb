/*
 * Registers 17 class names from this package under one shared WaxInfo, which carries the module
 * name "social-security-bridge" and a version string, through WaxDim.registerWaxDim. All the work
 * happens in the constructor, and @Keep stops shrinking from removing or renaming the class.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep()
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridge_GeneratedWaxDim extends WaxDim {
	public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridge_GeneratedWaxDim() {
		// The 17 passed to init equals the number of registerWaxDim calls below.
		super.init(17);
		// Every entry below gets this same WaxInfo instance.
		WaxInfo sWaxInfo = new WaxInfo("social-security-bridge", "3.1.6");
		registerWaxDim(BuildConfig.class.getName(), sWaxInfo);
		registerWaxDim(HeaderRefererWhiteListManager.class.getName(), sWaxInfo);
		registerWaxDim(JsCallerHandlerRegisterManager.class.getName(), sWaxInfo);
		registerWaxDim(LinkJumpManager.class.getName(), sWaxInfo);
		registerWaxDim(LoginRegisterManager.class.getName(), sWaxInfo);
		registerWaxDim(NativeEventConstant.class.getName(), sWaxInfo);
		registerWaxDim(NeutronConstant.class.getName(), sWaxInfo);
		registerWaxDim(PigeonRegisterManager.class.getName(), sWaxInfo);
		registerWaxDim(PointConstant.class.getName(), sWaxInfo);
		registerWaxDim(ShareInformationManager.class.getName(), sWaxInfo);
		registerWaxDim(ShareRegisterManager.class.getName(), sWaxInfo);
		registerWaxDim(SkylineConstant.class.getName(), sWaxInfo);
		registerWaxDim(SocialSecurityActivityListManager.class.getName(), sWaxInfo);
		registerWaxDim(SocialSecurityBridgeNeutronService.class.getName(), sWaxInfo);
		registerWaxDim(SocialSecurityLauncher.class.getName(), sWaxInfo);
		registerWaxDim(SocialSecurityManager.class.getName(), sWaxInfo);
		registerWaxDim(WebViewWhiteListManager.class.getName(), sWaxInfo);
	}
}
