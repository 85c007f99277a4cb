/*
 * Registers the three classes of this share package by fully qualified name, all with one shared
 * WaxInfo built from a module name and a version string; this happens in the constructor, after
 * super.init(3).
 */
package com.lanrovan.android.bbs.lib.profession.share;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionShare_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionShare_GeneratedWaxDim() {
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSAuthType.class.getName(), info);
        registerWaxDim(BBSShareDialog.class.getName(), info);
        registerWaxDim(BBSShareJsonData.class.getName(), info);
    }
}
