/*
 * Registers the class names of five listener types, from SFSafeCheckListener to SFLiveListener,
 * with WaxDim, all sharing one WaxInfo instance built from the same two strings as the other
 * sdk-face-plusplus registrations.
 */
package com.lanrovan.android.sfpp.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppListener_GeneratedWaxDim extends WaxDim {
    public SdkFacePlusplus_ComLanrovanAndroidSfppListener_GeneratedWaxDim() {
        // The 5 passed to init equals the registration count.
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(SFSafeCheckListener.class.getName(), waxInfo);
        registerWaxDim(SFOCRListener.class.getName(), waxInfo);
        registerWaxDim(SFPPOnThrottleClickListener.class.getName(), waxInfo);
        registerWaxDim(SFPPSubscriber.class.getName(), waxInfo);
        registerWaxDim(SFLiveListener.class.getName(), waxInfo);
    }
}
