/*
 * Registers the one callback class of this package, SFCallBack, with the WaxDim base under a
 * WaxInfo that carries the module name and version.
 */
package com.lanrovan.android.sfpp.callback;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppCallback_GeneratedWaxDim extends WaxDim {

    public SdkFacePlusplus_ComLanrovanAndroidSfppCallback_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(SFCallBack.class.getName(), waxInfo);
    }
}
