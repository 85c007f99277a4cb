/*
 * Registers nine classes of this package with the WaxDim base, all under one shared WaxInfo that
 * carries the module name and version string.
 */
package com.lanrovan.android.sfpp;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfpp_GeneratedWaxDim extends WaxDim {

    public SdkFacePlusplus_ComLanrovanAndroidSfpp_GeneratedWaxDim() {
        // The argument 9 matches the number of registerWaxDim calls below, so adding or removing a
        // class here means changing both.
        super.init(9);
        // One WaxInfo object is shared by every registration rather than built for each class.
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(SFPPBridge.class.getName(), waxInfo);
        registerWaxDim(SFPPConstants.class.getName(), waxInfo);
        registerWaxDim(SFPPCallBackEntity.class.getName(), waxInfo);
        registerWaxDim(SFPPSDKLauncher.class.getName(), waxInfo);
        registerWaxDim(SFPPSDKManager.class.getName(), waxInfo);
        registerWaxDim(SFPPRemoteClient.class.getName(), waxInfo);
        registerWaxDim(AuthActivity.class.getName(), waxInfo);
        registerWaxDim(SFPPPoint.class.getName(), waxInfo);
        registerWaxDim(SFPPNeutronService.class.getName(), waxInfo);
    }
}
