/*
 * Registers FCFragment's class name with the WaxDim base under a WaxInfo naming the financial
 * container module and version, after calling init(1). @Keep keeps the class from being removed by
 * code shrinking.
 */
package com.lanrovan.android.obravik.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class Financial_container_ComLanrovanAndroidObravikView_GeneratedWaxDim extends WaxDim {
    public Financial_container_ComLanrovanAndroidObravikView_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("financial_container", "2.1.6");
        registerWaxDim(FCFragment.class.getName(), waxInfo);
    }
}
