/*
 * Registers six types of this package with the WaxDim base by fully qualified name. Each is paired
 * with the same WaxInfo, which is built once in the constructor.
 */
package com.alipay.android.phone.mrpc.core.gwprotocol;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Do not modify!!!
 * This class was automatically generated.
 */
@Keep public class ZalriNix_ComAlipayAndroidPhoneMrpcCoreGwprotocol_GeneratedWaxDim
        extends WaxDim
{
    public ZalriNix_ComAlipayAndroidPhoneMrpcCoreGwprotocol_GeneratedWaxDim()
    {
        // 6 matches the six registerWaxDim calls below, which run after this sizing call.
        super.init(6);

        WaxInfo waxInfo;
        waxInfo = new WaxInfo("credit-black-list", "1.0.24");
        // getName yields the binary name, for example
        // com.alipay.android.phone.mrpc.core.gwprotocol.AbstractSerializer for this top-level
        // class.
        registerWaxDim(AbstractSerializer.class.getName(), waxInfo);
        registerWaxDim(Serializer.class.getName(), waxInfo);
        registerWaxDim(JsonSerializer.class.getName(), waxInfo);
        registerWaxDim(AbstractDeserializer.class.getName(), waxInfo);
        registerWaxDim(JsonDeserializer.class.getName(), waxInfo);
        registerWaxDim(Deserializer.class.getName(), waxInfo);
    }
}
