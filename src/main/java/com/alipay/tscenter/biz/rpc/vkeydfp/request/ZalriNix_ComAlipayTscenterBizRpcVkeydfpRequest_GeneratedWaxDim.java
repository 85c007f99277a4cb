/*
 * Registers the two request classes of this package, keyed by fully qualified name, against one
 * "credit-black-list" WaxInfo built in the constructor.
 */
package com.alipay.tscenter.biz.rpc.vkeydfp.request;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ZalriNix_ComAlipayTscenterBizRpcVkeydfpRequest_GeneratedWaxDim extends WaxDim {

    public ZalriNix_ComAlipayTscenterBizRpcVkeydfpRequest_GeneratedWaxDim() {
        // The count passed to init equals the two registrations made below.
        super.init(2);
        WaxInfo info = new WaxInfo("credit-black-list", "1.0.24");
        super.registerWaxDim(AppListCmdRequest.class.getName(), info);
        super.registerWaxDim(DeviceDataReportRequest.class.getName(), info);
    }
}
