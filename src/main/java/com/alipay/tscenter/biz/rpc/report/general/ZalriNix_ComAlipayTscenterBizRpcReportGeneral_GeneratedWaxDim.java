/*
 * Registers DataReportService, a class of this package, with the inherited WaxDim under a single
 * WaxInfo when built.
 */
package com.alipay.tscenter.biz.rpc.report.general;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTscenterBizRpcReportGeneral_GeneratedWaxDim extends WaxDim{
    public ZalriNix_ComAlipayTscenterBizRpcReportGeneral_GeneratedWaxDim(){
        // Equals the one registration below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("credit-black-list","1.0.24");
        registerWaxDim(DataReportService.class.getName(),waxInfo);
    }
}
