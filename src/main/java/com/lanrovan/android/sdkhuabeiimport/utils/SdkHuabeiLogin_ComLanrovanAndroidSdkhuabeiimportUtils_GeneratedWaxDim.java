/*
 * Registers the class names of seven utility classes in this package with the WaxDim base, each
 * paired with one shared WaxInfo built once from two fixed strings.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportUtils_GeneratedWaxDim extends WaxDim{
    public SdkHuabeiLogin_ComLanrovanAndroidSdkhuabeiimportUtils_GeneratedWaxDim() {
        // The 7 passed to init equals the number of registerWaxDim calls below, just as the
        // one-class variants pass 1 for their one call.
        super.init(7);
        WaxInfo waxInfo=new WaxInfo("sdk-huabei-login","2.0.8");
        registerWaxDim(ShbFileHelper.class.getName(),waxInfo);
        registerWaxDim(ShbGotoGlleryPickPhotoHelper.class.getName(),waxInfo);
        registerWaxDim(ShbImageUtil.class.getName(),waxInfo);
        registerWaxDim(ShbRequestAndResultCode.class.getName(),waxInfo);
        registerWaxDim(ShbSoftKeyBoardListener.class.getName(),waxInfo);
        registerWaxDim(ShbThirdPayUtil.class.getName(),waxInfo);
        registerWaxDim(ShbTwoTextWatcher.class.getName(),waxInfo);
    }
}
