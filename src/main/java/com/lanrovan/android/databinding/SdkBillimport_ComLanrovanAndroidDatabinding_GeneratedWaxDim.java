/*
 * Registers each binding class of this module, abstract and concrete, by its fully qualified name
 * with one shared WaxInfo. The constructor first calls init with 34, then makes the registrations.
 * All entries refer to the same WaxInfo object, since one instance is passed every time.
 */
package com.lanrovan.android.databinding;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidDatabinding_GeneratedWaxDim extends WaxDim{
    public SdkBillimport_ComLanrovanAndroidDatabinding_GeneratedWaxDim (){
        // 34 matches the count of registerWaxDim calls below: two per layout, for 17 layouts.
        super.init(34 );
        
        // Built once and shared by every registration, so all 34 entries carry the same module
        // name and version string.
        final WaxInfo info = new WaxInfo("sdk-billimport","8.0.0");
        // Each name is read from a class literal at run time rather than written as a string; each
        // layout registers its abstract binding type and then its Impl subclass.
        registerWaxDim(ActivityImportBinding.class.getName(), info );
        registerWaxDim(ActivityImportBindingImpl.class.getName(), info );
        registerWaxDim(ActivityImportChargeBinding.class.getName(), info );
        registerWaxDim(ActivityImportChargeBindingImpl.class.getName(), info );
        registerWaxDim(ActivityManualCardBinding.class.getName(), info );
        registerWaxDim(ActivityManualCardBindingImpl.class.getName(), info );
        registerWaxDim(ActivityManualChargeBinding.class.getName(), info );
        registerWaxDim(ActivityManualChargeBindingImpl.class.getName(), info );
        registerWaxDim(BlItemManualCardEditBinding.class.getName(), info );
        registerWaxDim(BlItemManualCardEditBindingImpl.class.getName(), info );
        registerWaxDim(BlItemManualCardTextBinding.class.getName(), info );
        registerWaxDim(BlItemManualCardTextBindingImpl.class.getName(), info );
        registerWaxDim(EbankImportCardTipBinding.class.getName(), info );
        registerWaxDim(EbankImportCardTipBindingImpl.class.getName(), info );
        registerWaxDim(FragmentChooseImportListBinding.class.getName(), info );
        registerWaxDim(FragmentChooseImportListBindingImpl.class.getName(), info );
        registerWaxDim(ItemBankListBinding.class.getName(), info );
        registerWaxDim(ItemBankListBindingImpl.class.getName(), info );
        registerWaxDim(ItemCustomBillBinding.class.getName(), info );
        registerWaxDim(ItemCustomBillBindingImpl.class.getName(), info );
        registerWaxDim(ItemEamilListBinding.class.getName(), info );
        registerWaxDim(ItemEamilListBindingImpl.class.getName(), info );
        registerWaxDim(ItemEmailImportBinding.class.getName(), info );
        registerWaxDim(ItemEmailImportBindingImpl.class.getName(), info );
        registerWaxDim(ItemManualImportBinding.class.getName(), info );
        registerWaxDim(ItemManualImportBindingImpl.class.getName(), info );
        registerWaxDim(ItemOtherEmailBinding.class.getName(), info );
        registerWaxDim(ItemOtherEmailBindingImpl.class.getName(), info );
        registerWaxDim(LayCustomBillBinding.class.getName(), info );
        registerWaxDim(LayCustomBillBindingImpl.class.getName(), info );
        registerWaxDim(SearchEtBinding.class.getName(), info );
        registerWaxDim(SearchEtBindingImpl.class.getName(), info );
        registerWaxDim(SpareLyBinding.class.getName(), info );
        registerWaxDim(SpareLyBindingImpl.class.getName(), info );
    }
}
