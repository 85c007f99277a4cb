/*
 * Registers ErCheckEmailUtil, ErEmailStatus, ErStatusManager and ErStatusWarehouse with WaxDim
 * under one WaxInfo for the sdk-email-login module; init receives 4, the number of registrations.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginWarehouse_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginWarehouse_GeneratedWaxDim() {
        super.init(4);
        WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
        registerWaxDim(ErCheckEmailUtil.class.getName(), info);
        registerWaxDim(ErEmailStatus.class.getName(), info);
        registerWaxDim(ErStatusManager.class.getName(), info);
        registerWaxDim(ErStatusWarehouse.class.getName(), info);
    }
}
