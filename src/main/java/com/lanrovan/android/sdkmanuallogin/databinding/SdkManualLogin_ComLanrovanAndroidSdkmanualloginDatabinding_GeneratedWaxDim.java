/*
 * Registers the class names of the six binding types in this package, each abstract class and its
 * Impl, under one shared WaxInfo for "sdk-manual-login". The work sits in an instance initializer,
 * so it runs on every construction, before any constructor body. init is called before any
 * registration, and all twelve registerWaxDim calls reuse the same WaxInfo object.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginDatabinding_GeneratedWaxDim extends WaxDim {
    {
        // The argument, 12, equals the number of registerWaxDim calls that follow.
        init(12);

        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");

        registerWaxDim(SmlActivityManualCardsDetailBinding.class.getName(), waxInfo);
        registerWaxDim(SmlActivityManualCardsDetailBindingImpl.class.getName(), waxInfo);
        registerWaxDim(SmlFragmentChooseImportListsBinding.class.getName(), waxInfo);
        registerWaxDim(SmlFragmentChooseImportListsBindingImpl.class.getName(), waxInfo);
        registerWaxDim(SmlItemBankListsBinding.class.getName(), waxInfo);
        registerWaxDim(SmlItemBankListsBindingImpl.class.getName(), waxInfo);
        registerWaxDim(SmlItemBankListsForFragmentBinding.class.getName(), waxInfo);
        registerWaxDim(SmlItemBankListsForFragmentBindingImpl.class.getName(), waxInfo);
        registerWaxDim(SmlItemManualCardEditBinding.class.getName(), waxInfo);
        registerWaxDim(SmlItemManualCardEditBindingImpl.class.getName(), waxInfo);
        registerWaxDim(SmlItemManualCardTextBinding.class.getName(), waxInfo);
        registerWaxDim(SmlItemManualCardTextBindingImpl.class.getName(), waxInfo);
    }
}
