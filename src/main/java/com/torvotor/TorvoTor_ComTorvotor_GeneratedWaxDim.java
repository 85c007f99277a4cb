/*
 * On construction, registers one WaxInfo, holding a name and a version string, under this
 * package's BuildConfig class name; @Keep shields the class from shrinking.
 */
package com.torvotor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class TorvoTor_ComTorvotor_GeneratedWaxDim extends WaxDim{

    public TorvoTor_ComTorvotor_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo;

        waxInfo = new WaxInfo("social-security-login","5.0.0");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}
