/*
 * Registers five class names from this package with the WaxDim base under one shared WaxInfo built
 * from the module name and version string: the client, the two convertable types, BLResponse and
 * BLResponseStatus. The value given to init matches those five calls, and @Keep protects the class
 * from shrinking.
 */
package com.lanrovan.sdk.billbase.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimportBase_ComLanrovanSdkBillbaseRemote_GeneratedWaxDim extends WaxDim {

    public SdkBillimportBase_ComLanrovanSdkBillbaseRemote_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport-base", "2.2.10");
        registerWaxDim(BLRemoteClient.class.getName(), waxInfo);
        registerWaxDim(BLJsonConvertable.class.getName(), waxInfo);
        registerWaxDim(BLResponse.class.getName(), waxInfo);
        registerWaxDim(BLStringConvertable.class.getName(), waxInfo);
        registerWaxDim(BLResponseStatus.class.getName(), waxInfo);
        
    }
}
