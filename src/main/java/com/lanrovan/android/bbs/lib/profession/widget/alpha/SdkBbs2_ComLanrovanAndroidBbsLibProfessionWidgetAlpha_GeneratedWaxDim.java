/*
 * Registers the class names of BBSAlphaImageButton and BBSAlphaViewHelper with the WaxDim base
 * under one shared WaxInfo of "sdk-bbs2" and "9.3.0", after init(2), whose argument matches those
 * two registrations.
 */
package com.lanrovan.android.bbs.lib.profession.widget.alpha;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetAlpha_GeneratedWaxDim extends WaxDim {
     public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetAlpha_GeneratedWaxDim() {
         super.init(2);
         WaxInfo info = new WaxInfo("sdk-bbs2","9.3.0");
         this.registerWaxDim(BBSAlphaImageButton.class.getName(), info);
         this.registerWaxDim(BBSAlphaViewHelper.class.getName(), info);
     }

 }
