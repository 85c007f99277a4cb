/*
 * Registers four user-account class names through the inherited registerWaxDim; the constructor
 * calls init with the count, then registers each name under one WaxInfo object.
 */
package com.velvitro.android.user.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidUserA_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidUserA_GeneratedWaxDim() {
        // 4 matches the four registerWaxDim calls, the most of any constructor in these files.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(UserAccountModel.class.getName(), waxInfo);
        registerWaxDim(UserAccountRequest.class.getName(), waxInfo);
        registerWaxDim(UserAccountResponse.class.getName(), waxInfo);
        registerWaxDim(UserAccountStore.class.getName(), waxInfo);
    }
}
