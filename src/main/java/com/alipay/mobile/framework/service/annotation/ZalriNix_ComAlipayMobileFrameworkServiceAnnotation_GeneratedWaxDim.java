/*
 * Registers the OperationType, UpdateDeviceInfo and ResetCookie types of this package with the
 * WaxDim base, all under one credit-black-list 1.0.24 WaxInfo.
 */
package com.alipay.mobile.framework.service.annotation;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated WaxDim <br> <b>moduleName</b>：credit-black-list<br> <b>moduleVersion</b>：1.0.24<br>
 */
@Keep
public class ZalriNix_ComAlipayMobileFrameworkServiceAnnotation_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayMobileFrameworkServiceAnnotation_GeneratedWaxDim() {
        // init gets 3, equal to the registrations below, and each registration passes the binary
        // class name from Class.getName().
        super.init(3);

        WaxInfo waxInfo = new WaxInfo("credit-black-list", "1.0.24");

        registerWaxDim(OperationType.class.getName(), waxInfo);

        registerWaxDim(UpdateDeviceInfo.class.getName(), waxInfo);

        registerWaxDim(ResetCookie.class.getName(), waxInfo);
    }
}
