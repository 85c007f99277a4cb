/*
 * On construction, registers BugTrackMessageService from this package with the WaxDim base under
 * one WaxInfo.
 */
package com.alipay.tscenter.biz.rpc.deviceFp;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTscenterBizRpcDeviceFp_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipayTscenterBizRpcDeviceFp_GeneratedWaxDim(){
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        // Registers the name com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService, as
        // returned by getName.
        registerWaxDim(BugTrackMessageService.class.getName(),waxInfo);
    }
}
