/*
 * Registers the class name of SPSingleDialog with the WaxDim registry under module "sdk-photo"
 * version "2.0.2"; @Keep stops code shrinking from removing or renaming it.
 */
package com.lanrovan.android.sdkphoto.dialog;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkPhoto_ComLanrovanAndroidSdkphotoDialog_GeneratedWaxDim extends WaxDim {

    public SdkPhoto_ComLanrovanAndroidSdkphotoDialog_GeneratedWaxDim(){
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-photo", "2.0.2");
        registerWaxDim(SPSingleDialog.class.getName(), waxInfo);
    }

}
