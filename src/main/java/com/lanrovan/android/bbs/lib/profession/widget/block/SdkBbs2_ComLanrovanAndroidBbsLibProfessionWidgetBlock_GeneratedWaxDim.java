/*
 * Registers the class names of BlockView and BlockViewManager with the WaxDim base, both under one
 * WaxInfo of "sdk-bbs2" and "9.3.0", after an init(2) call whose argument matches the two
 * registrations.
 */
package com.lanrovan.android.bbs.lib.profession.widget.block;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetBlock_GeneratedWaxDim extends WaxDim {
     public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetBlock_GeneratedWaxDim() {
         super.init(2);
         WaxInfo info = new WaxInfo("sdk-bbs2","9.3.0");
         this.registerWaxDim(BlockView.class.getName(), info);
         this.registerWaxDim(BlockViewManager.class.getName(), info);
     }

 }
