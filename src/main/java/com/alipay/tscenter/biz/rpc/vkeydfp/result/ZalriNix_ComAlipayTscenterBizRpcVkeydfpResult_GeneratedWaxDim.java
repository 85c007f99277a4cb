/*
 * Registers the four result classes of this package, including the base result type, against one
 * "credit-black-list" WaxInfo when constructed.
 */
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTscenterBizRpcVkeydfpResult_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayTscenterBizRpcVkeydfpResult_GeneratedWaxDim() {
        // Init receives four, the same as the number of registerWaxDim calls that follow, so
        // adding or removing a class means changing this count too.
        super.init(4);
        WaxInfo info = new WaxInfo("credit-black-list", "1.0.24");
        super.registerWaxDim(AppListCmdResult.class.getName(), info);
        super.registerWaxDim(AppListResult.class.getName(), info);
        super.registerWaxDim(BaseResult.class.getName(), info);
        super.registerWaxDim(DeviceDataReportResult.class.getName(), info);
    }
}
