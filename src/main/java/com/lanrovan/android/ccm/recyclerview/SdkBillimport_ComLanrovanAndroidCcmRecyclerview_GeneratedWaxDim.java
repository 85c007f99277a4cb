/*
 * Registers the five classes of the recyclerview package under one WaxInfo naming the
 * sdk-billimport module, so the config SDK can attribute them to it.
 */
package com.lanrovan.android.ccm.recyclerview;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidCcmRecyclerview_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidCcmRecyclerview_GeneratedWaxDim() {
        // The capacity 5 equals the number of registerWaxDim calls that follow.
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "8.0.0");
        registerWaxDim(BaseViewAdapter.class.getName(), waxInfo);
        registerWaxDim(BindingViewHolder.class.getName(), waxInfo);
        registerWaxDim(Dummy.class.getName(), waxInfo);
        registerWaxDim(MultiTypeAdapter.class.getName(), waxInfo);
        registerWaxDim(SingleTypeAdapter.class.getName(), waxInfo);
    }
}
