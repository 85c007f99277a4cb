/*
 * Registers every model class of the data package under one module info object.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeData_GeneratedWaxDim extends WaxDim{
  public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeData_GeneratedWaxDim(){
    // The 17 passed here equals the number of registerWaxDim calls below. @Keep stops the shrinker
    // from removing this class.
    super.init(17);
    WaxInfo info = new WaxInfo("social-security-bridge", "3.1.6");
    // Every registration shares the same info object.
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.AccountDetail", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.AccountList", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.AppData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.CacheData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.CityData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.DeviceConfigStatus", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.GestureResult", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.JavaScriptInject", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.LocationData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.Market", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.PointData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.ShareData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.SocialParamsForClosePage", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.UrlData", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.UserConfig", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.UserRawConfig", info);
    registerWaxDim("com.lanrovan.android.socialsecurity.bridge.data.WhiteList", info);
  }
}
