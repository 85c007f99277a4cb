/*
 * Registers three user class names through the inherited registerWaxDim, all carrying the same
 * WaxInfo object created once in the constructor.
 */
package com.velvitro.android.user;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidUser_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidUser_GeneratedWaxDim() {
        // 3 matches the registerWaxDim calls that follow.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(VelviTroUserInfo.class.getName(), waxInfo);
        registerWaxDim(VelviTroUserSession.class.getName(), waxInfo);
        registerWaxDim(VelviTroUser.class.getName(), waxInfo);
    }
}
