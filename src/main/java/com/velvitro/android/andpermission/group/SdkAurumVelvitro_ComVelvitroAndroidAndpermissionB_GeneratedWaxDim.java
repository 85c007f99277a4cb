/*
 * Registers the two grouping classes of this package against one "sdk-aurum-velvitro" WaxInfo,
 * keyed by fully qualified class name.
 */
package com.velvitro.android.andpermission.group;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionB_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionB_GeneratedWaxDim() {
        // Two equals the number of registerWaxDim calls that follow.
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        super.registerWaxDim(GroupDefinition.class.getName(), info);
        super.registerWaxDim(GroupUtils.class.getName(), info);
    }
}
