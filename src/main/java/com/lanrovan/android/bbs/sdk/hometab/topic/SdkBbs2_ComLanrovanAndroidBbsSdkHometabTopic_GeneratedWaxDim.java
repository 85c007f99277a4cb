/*
 * Registers both the topic adapter and holder class names with one shared WaxInfo carrying the
 * module name and a version string. The argument passed to init equals the two registrations that
 * follow.
 */
package com.lanrovan.android.bbs.sdk.hometab.topic;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometabTopic_GeneratedWaxDim extends WaxDim{
public SdkBbs2_ComLanrovanAndroidBbsSdkHometabTopic_GeneratedWaxDim(){
super.init(2);
WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
registerWaxDim(BBSHomeTabTopicAdapter.class.getName(),waxInfo);
registerWaxDim(BBSHomeTabTopicHolder.class.getName(),waxInfo);
}
}
