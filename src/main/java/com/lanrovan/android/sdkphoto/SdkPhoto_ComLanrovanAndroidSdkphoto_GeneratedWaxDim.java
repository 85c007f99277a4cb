/*
 * Registers the class name of PhotoSDK with the WaxDim registry under module "sdk-photo" version
 * "2.0.2"; @Keep stops code shrinking from removing or renaming it.
 */
package com.lanrovan.android.sdkphoto;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkPhoto_ComLanrovanAndroidSdkphoto_GeneratedWaxDim extends WaxDim {

    public SdkPhoto_ComLanrovanAndroidSdkphoto_GeneratedWaxDim(){
        // The argument matches the single registerWaxDim call below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-photo", "2.0.2");
        registerWaxDim(PhotoSDK.class.getName(), waxInfo);
    }

}
