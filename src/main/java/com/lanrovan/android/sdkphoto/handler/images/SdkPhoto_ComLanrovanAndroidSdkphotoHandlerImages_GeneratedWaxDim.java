/*
 * Registers the class names of SPGalleryJsBridge and SPImageUploader with the WaxDim registry
 * under module "sdk-photo" version "2.0.2"; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.lanrovan.android.sdkphoto.handler.images;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkPhoto_ComLanrovanAndroidSdkphotoHandlerImages_GeneratedWaxDim extends WaxDim {

    public SdkPhoto_ComLanrovanAndroidSdkphotoHandlerImages_GeneratedWaxDim(){
        // The argument matches the two registerWaxDim calls below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-photo", "2.0.2");
        registerWaxDim(SPGalleryJsBridge.class.getName(), waxInfo);
        registerWaxDim(SPImageUploader.class.getName(), waxInfo);
    }

}
