/*
 * Registers the IAlixPay and IRemoteServiceCallback types of this package by fully qualified name
 * with the WaxDim base, both under one WaxInfo object.
 */
package com.alipay.android.app;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayAndroidApp_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayAndroidApp_GeneratedWaxDim()
    {
        // Sized for the two registrations that follow.
        super.init(2);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        registerWaxDim(IAlixPay.class.getName(), waxInfo);
        registerWaxDim(IRemoteServiceCallback.class.getName(), waxInfo);
    }
}
