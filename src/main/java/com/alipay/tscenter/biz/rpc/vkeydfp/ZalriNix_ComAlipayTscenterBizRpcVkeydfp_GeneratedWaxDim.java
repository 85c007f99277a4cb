/*
 * Registers the two service interfaces of this package, by fully qualified class name, against a
 * single "credit-black-list" WaxInfo when constructed.
 */
package com.alipay.tscenter.biz.rpc.vkeydfp;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTscenterBizRpcVkeydfp_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayTscenterBizRpcVkeydfp_GeneratedWaxDim() {
        // The count of two passed to init equals the number of registerWaxDim calls below.
        super.init(2);
        WaxInfo info = new WaxInfo("credit-black-list", "1.0.24");
        super.registerWaxDim(AppListCmdService.class.getName(), info);
        super.registerWaxDim(DeviceDataReportService.class.getName(), info);
    }
}
