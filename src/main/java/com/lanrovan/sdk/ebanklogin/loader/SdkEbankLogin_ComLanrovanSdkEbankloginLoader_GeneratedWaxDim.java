/*
 * Generated registry that records the two loader classes of this package, by fully qualified name,
 * against one shared WaxInfo for the "sdk-ebank-login" module.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

// Generated code. Do not modify!
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginLoader_GeneratedWaxDim extends WaxDim {

        public SdkEbankLogin_ComLanrovanSdkEbankloginLoader_GeneratedWaxDim() {
          // The argument 2 equals the number of registerWaxDim calls below; adding a class here
          // changes both.
          super.init(2);

          WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","6.1.8");
        registerWaxDim("com.lanrovan.sdk.ebanklogin.loader.BAABannerInfoLoader",waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.loader.BAABindLoader",waxInfo);
    }
}
