/*
 * Registers the class names of ClearableEditText and TextWatcherAdapter with the WaxDim base under
 * one shared WaxInfo of "sdk-bbs2" and "9.3.0", calling init(2) first with a count equal to the
 * two registrations.
 */
package com.lanrovan.android.bbs.lib.profession.widget.clearabletext;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetClearabletext_GeneratedWaxDim extends WaxDim {
     public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetClearabletext_GeneratedWaxDim() {
         super.init(2);
         WaxInfo info = new WaxInfo("sdk-bbs2","9.3.0");
         this.registerWaxDim(ClearableEditText.class.getName(), info);
         this.registerWaxDim(TextWatcherAdapter.class.getName(), info);
     }

 }
