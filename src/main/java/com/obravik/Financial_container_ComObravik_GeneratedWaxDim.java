/*
 * Registers BuildConfig's class name with the WaxDim base under a WaxInfo naming the
 * financial_container module and its version; @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.obravik;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
     financial_container 模块的WaxDim
 */
@Keep
public class Financial_container_ComObravik_GeneratedWaxDim extends WaxDim {

    public Financial_container_ComObravik_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("financial_container", "2.1.6");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}
