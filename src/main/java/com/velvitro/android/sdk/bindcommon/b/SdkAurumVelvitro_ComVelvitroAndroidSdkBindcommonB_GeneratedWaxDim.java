/*
 * On construction, the class names of ApiService and RequestBuilder are registered against one
 * shared WaxInfo for sdk-aurum-velvitro 5.2.15. The init(2) call comes first, and its argument
 * matches their count.
 */
package com.velvitro.android.sdk.bindcommon.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBindcommonB_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkBindcommonB_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ApiService.class.getName(), waxInfo);
        registerWaxDim(RequestBuilder.class.getName(), waxInfo);
    }
}
