/*
 * Registers twelve classes of this package with WaxDim under one shared WaxInfo named sdk-message,
 * keyed by each class's fully qualified name.
 */
package com.lanrovan.android.messagecentersdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkMessage_ComLanrovanAndroidMessagecentersdk_GeneratedWaxDim extends WaxDim {
    public SdkMessage_ComLanrovanAndroidMessagecentersdk_GeneratedWaxDim() {
        // init runs before any registration; its argument 12 equals the number of registerWaxDim
        // calls that follow.
        super.init(12);
        // All twelve registrations share this one WaxInfo instance.
        WaxInfo waxInfo = new WaxInfo("sdk-message", "1.0.3");
        registerWaxDim(BuildConfig.class.getName(),waxInfo);
        registerWaxDim(Constrant.class.getName(),waxInfo);
        registerWaxDim(McManager.class.getName(),waxInfo);
        registerWaxDim(MessageCenterActivity.class.getName(),waxInfo);
        registerWaxDim(MessageCenterLauncher.class.getName(),waxInfo);
        registerWaxDim(MessageCenterNeutronService.class.getName(),waxInfo);
        registerWaxDim(MessageCenterSDK.class.getName(),waxInfo);
        registerWaxDim(MessageItemConfig.class.getName(),waxInfo);
        registerWaxDim(MessageItemFactory.class.getName(),waxInfo);
        registerWaxDim(NewMessageAdapter.class.getName(),waxInfo);
        registerWaxDim(NewMessageFragment.class.getName(),waxInfo);
        registerWaxDim(StatusListener.class.getName(),waxInfo);
    }
}
