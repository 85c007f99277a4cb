package com.lanrovan.android.sdkemaillogin.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginMiddleware_GeneratedWaxDim extends WaxDim {
    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginMiddleware_GeneratedWaxDim(){
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login","8.0.18");
        registerWaxDim(CcmMailInfoCallHandler.class.getName(),waxInfo);
        registerWaxDim(PointCallHandler.class.getName(),waxInfo);
        registerWaxDim(PushEmailCallHandler.class.getName(),waxInfo);
        registerWaxDim(PushEmailErrorCallHandler.class.getName(),waxInfo);
        registerWaxDim(SaveTempPwdCallHandler.class.getName(),waxInfo);
        registerWaxDim(WebEmailMiddleWare.class.getName(),waxInfo);
    }
}
