/*
 * Generated registry that records BAARemoteClient, by fully qualified name, against a WaxInfo for
 * the "sdk-ebank-login" module.
 */
package com.lanrovan.sdk.ebanklogin.protocol;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

// Generated code. Do not modify!
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocol_GeneratedWaxDim extends WaxDim {

        public SdkEbankLogin_ComLanrovanSdkEbankloginProtocol_GeneratedWaxDim() {
          // The argument 1 equals the single registerWaxDim call below.
          super.init(1);

          WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","6.1.8");
        registerWaxDim("com.lanrovan.sdk.ebanklogin.protocol.BAARemoteClient",waxInfo);
    }
}
