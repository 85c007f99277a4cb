/*
 * Registers each of the five JS call handler class names in this package with the WaxDim base, all
 * under one WaxInfo that names the module and a version string.
 */
package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeJscallhandler_GeneratedWaxDim extends WaxDim
{
  public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeJscallhandler_GeneratedWaxDim()
  {
    // The 5 passed to init equals the number of registerWaxDim calls below.
    super.init(5);
    // This single WaxInfo instance is shared by all five registrations.
    WaxInfo localWaxInfo = new WaxInfo("social-security-bridge", "3.1.6");
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.jscallhandler.CityChooseJsCallHandler", localWaxInfo);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.jscallhandler.LocationJSHandler", localWaxInfo);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.jscallhandler.OpenBrowserJsCallHandler", localWaxInfo);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.jscallhandler.SaveJavaScriptHandler", localWaxInfo);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.jscallhandler.ShareInformationJsCallHandler", localWaxInfo);
  }
}
