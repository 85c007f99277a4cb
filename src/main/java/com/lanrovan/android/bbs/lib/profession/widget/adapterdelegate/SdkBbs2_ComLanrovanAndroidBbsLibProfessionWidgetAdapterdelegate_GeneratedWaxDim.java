/*
 * Registers the fully qualified names of six classes from this adapter-delegate package with the
 * WaxDim base, all under one shared WaxInfo built from "sdk-bbs2" and "9.3.0". init runs before
 * the registrations, and its argument, 6, equals the number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.bbs.lib.profession.widget.adapterdelegate;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetAdapterdelegate_GeneratedWaxDim extends WaxDim {
     public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetAdapterdelegate_GeneratedWaxDim() {
         super.init(6);
         WaxInfo info = new WaxInfo("sdk-bbs2","9.3.0");
         this.registerWaxDim(AbsDelegationAdapter.class.getName(), info);
         this.registerWaxDim(AbsFallbackAdapterDelegate.class.getName(), info);
         this.registerWaxDim(AbsListItemAdapterDelegate.class.getName(), info);
         this.registerWaxDim(AdapterDelegate.class.getName(), info);
         this.registerWaxDim(AdapterDelegatesManager.class.getName(), info);
         this.registerWaxDim(ListDelegationAdapter.class.getName(), info);
     }

 }
