/*
 * Registers the five UI classes of this package under one WaxInfo holding the module name and
 * version string, and the 5 given to init matches the five registerWaxDim calls. Each entry is
 * keyed by the class's fully qualified name.
 */
package com.lanrovan.android.sdkmanuallogin.ui;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginUi_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginUi_GeneratedWaxDim() {
        super.init(5);

        WaxInfo waxInfo = null;
        waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");
        registerWaxDim(SmlBaseLifeDialog.class.getName(), waxInfo);
        registerWaxDim(SmlCEditText.class.getName(), waxInfo);
        registerWaxDim(SmlCTextView.class.getName(), waxInfo);
        registerWaxDim(SmlDraweeView.class.getName(), waxInfo);
        registerWaxDim(SmlManualCardDialog.class.getName(), waxInfo);
    }
}
