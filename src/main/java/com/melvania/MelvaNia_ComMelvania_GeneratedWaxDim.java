/*
 * On construction, registers one WaxInfo, a name and a version string, under this package's
 * BuildConfig class name; @Keep stops shrinking tools from removing the class.
 */
package com.melvania;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class MelvaNia_ComMelvania_GeneratedWaxDim extends WaxDim{

    public MelvaNia_ComMelvania_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo;

        waxInfo = new WaxInfo("social-security-detail","4.0.1");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}
