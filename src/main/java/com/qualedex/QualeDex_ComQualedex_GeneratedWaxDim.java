/*
 * When constructed, registers a single WaxInfo (name plus version string) keyed by this package's
 * BuildConfig class name; @Keep preserves it through code shrinking.
 */
package com.qualedex;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class QualeDex_ComQualedex_GeneratedWaxDim extends WaxDim{

    public QualeDex_ComQualedex_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo;

        waxInfo = new WaxInfo("social-security-home-page","2.0.4");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}
