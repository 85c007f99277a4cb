/*
 * Constructing this class registers the fully qualified names of seven card, user, bank and bind
 * request and result types. The same WaxInfo instance, for sdk-aurum-velvitro 5.2.15, is passed to
 * every registerWaxDim call.
 */
package com.velvitro.android.sdk.bindcommon.a.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBindcommonAA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkBindcommonAA_GeneratedWaxDim() {
        // The 7 passed to init equals the number of registerWaxDim calls below, so keep the two in
        // step when the list changes.
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(CardInfo.class.getName(), waxInfo);
        registerWaxDim(UserInfo.class.getName(), waxInfo);
        registerWaxDim(BindResult.class.getName(), waxInfo);
        registerWaxDim(BindRequest.class.getName(), waxInfo);
        registerWaxDim(BankListResponse.class.getName(), waxInfo);
        registerWaxDim(BankCardInfo.class.getName(), waxInfo);
        registerWaxDim(BankInfo.class.getName(), waxInfo);
    }
}
