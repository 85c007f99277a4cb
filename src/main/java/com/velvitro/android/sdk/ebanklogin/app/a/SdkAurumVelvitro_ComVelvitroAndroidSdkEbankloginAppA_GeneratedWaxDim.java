/*
 * Constructing this class registers eight dialog types by fully qualified name against one shared
 * WaxInfo for sdk-aurum-velvitro 5.2.15. The eight are the confirm, error tip, verify, bank hint,
 * account hint, memory hint, loading and base dialogs.
 */
package com.velvitro.android.sdk.ebanklogin.app.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginAppA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginAppA_GeneratedWaxDim() {
        // 8 equals the number of registerWaxDim calls below, the same pairing kept by every
        // registration class shown here.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ConfirmDialog.class.getName(), waxInfo);
        registerWaxDim(BaseDialog.class.getName(), waxInfo);
        registerWaxDim(ErrorTipDialog.class.getName(), waxInfo);
        registerWaxDim(VerifyDialog.class.getName(), waxInfo);
        registerWaxDim(BankHintDialog.class.getName(), waxInfo);
        registerWaxDim(AccountHintDialog.class.getName(), waxInfo);
        registerWaxDim(MemoryHintDialog.class.getName(), waxInfo);
        registerWaxDim(LoadingDialog.class.getName(), waxInfo);
    }
}
