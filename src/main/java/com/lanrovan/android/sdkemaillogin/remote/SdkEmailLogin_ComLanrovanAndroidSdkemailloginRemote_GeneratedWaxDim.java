package com.lanrovan.android.sdkemaillogin.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemote_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemote_GeneratedWaxDim(){
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login","8.0.18");
        registerWaxDim(ErJsonObject.class.getName(),waxInfo);
        registerWaxDim(ErObjectRequest.class.getName(),waxInfo);
        registerWaxDim(ErRemoteClient.class.getName(),waxInfo);
        registerWaxDim(ErRequest.class.getName(),waxInfo);
        registerWaxDim(ErResponseParser.class.getName(),waxInfo);
    }
}
