/*
 * Registers the WebViewFragment class name with the WaxDim base, under a WaxInfo that carries the
 * module name and a version string.
 */
package com.lanrovan.android.socialsecurity.bridge.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeFragment_GeneratedWaxDim extends WaxDim
{
  public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeFragment_GeneratedWaxDim()
  {
    // The 1 passed to init equals the number of registerWaxDim calls that follow.
    super.init(1);
    WaxInfo localWaxInfo = new WaxInfo("social-security-bridge", "3.1.6");
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.fragment.WebViewFragment", localWaxInfo);
  }
}
