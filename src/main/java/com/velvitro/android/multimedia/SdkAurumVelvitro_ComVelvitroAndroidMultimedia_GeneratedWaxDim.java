/*
 * Initialises the WaxDim base with a count of six, then registers the classes c, e, d, a, b and f
 * of this package in that order, all sharing one WaxInfo record.
 */
package com.velvitro.android.multimedia;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMultimedia_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMultimedia_GeneratedWaxDim() {
        // Six matches the calls that follow.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(c.class.getName(), waxInfo);
        registerWaxDim(e.class.getName(), waxInfo);
        registerWaxDim(d.class.getName(), waxInfo);
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
        registerWaxDim(f.class.getName(), waxInfo);
    }
}
