/*
 * Registers the tips holder class name with a WaxInfo that carries the module name and a version
 * string. The argument passed to init equals the number of registrations that follow.
 */
package com.lanrovan.android.bbs.sdk.hometab.tips;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometabTips_GeneratedWaxDim extends WaxDim{
public SdkBbs2_ComLanrovanAndroidBbsSdkHometabTips_GeneratedWaxDim(){
super.init(1);
WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
registerWaxDim(BBSHomeTabTipsHolder.class.getName(),waxInfo);
}
}
