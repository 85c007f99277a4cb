/*
 * Registers SecurityClientMobile with the WaxDim base under a credit-black-list 1.0.24 WaxInfo
 * when the class is constructed.
 */
package com.alipay.mobilesecuritysdk.face;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayMobilesecuritysdkFace_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayMobilesecuritysdkFace_GeneratedWaxDim() {
        // init receives 1, matching the single registerWaxDim call that follows.
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        // The key is the fully qualified class name, so moving or renaming the class changes what
        // gets registered.
        registerWaxDim(SecurityClientMobile.class.getName(), waxInfo);
    }
}
