/*
 * Registers the two request and result model classes of this package, keyed by their fully
 * qualified names, against one shared "credit-black-list" WaxInfo when constructed.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTscenterBizRpcReportGeneralModel_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayTscenterBizRpcReportGeneralModel_GeneratedWaxDim() {
        // The count given to init matches the two registrations that follow.
        super.init(2);
        WaxInfo info = new WaxInfo("credit-black-list", "1.0.24");
        super.registerWaxDim(DataReportRequest.class.getName(), info);
        super.registerWaxDim(DataReportResult.class.getName(), info);
    }
}
