/*
 * Registers eight classes of the viewholder package with the WaxDim base, each under one shared
 * WaxInfo holding the SDK name and version string. The init argument 8 matches the number of
 * registerWaxDim calls that follow, and @Keep keeps the class through code shrinking.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppViewholder_GeneratedWaxDim extends WaxDim {

    public SdkEbankLogin_ComLanrovanSdkEbankloginAppViewholder_GeneratedWaxDim() {

        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "6.1.8");
        // Keys come from Class.getName, so moving or renaming a class changes its registered key
        // along with it.
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.AccountDividerViewHolder.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.AccountItemData.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.AddAccountViewHolder.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.BigDividerViewHolder.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.BindAccountData.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.BrokerLebViewHolder.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.EmptyViewHolder.class.getName(), waxInfo);
        // The activity interface is registered here alongside the holder and data classes.
        registerWaxDim(com.lanrovan.sdk.ebanklogin.app.viewholder.ISelectBindAccountActivity.class.getName(), waxInfo);

    }
}
