/*
 * Registers ShbStringJsonResult's class name with the WaxDim base, calling init(1) first to match
 * its one registerWaxDim call, and attaches a WaxInfo built from two fixed strings.
 */
package com.lanrovan.android.sdkhuabeiimport.remote.result;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportRemoteResult_GeneratedWaxDim extends WaxDim{
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportRemoteResult_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo=new WaxInfo("sdk-huabei-login","2.0.8");
        registerWaxDim(ShbStringJsonResult.class.getName(),waxInfo);
    }
}
