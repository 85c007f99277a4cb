/*
 * Registers the three finance class names under one module info object.
 */
package com.lanrovan.android.socialsecurity.bridge.finance;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeFinance_GeneratedWaxDim extends WaxDim{
  public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeFinance_GeneratedWaxDim(){
    // The 3 passed here equals the number of registrations below; @Keep keeps this class from
    // being removed by the shrinker.
    super.init(3);
    WaxInfo info = new WaxInfo("social-security-bridge", "3.1.6");
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.finance.FinanceActivity", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.finance.FinanceAssetActivity", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.finance.FinanceFragment", info);
  }
}
