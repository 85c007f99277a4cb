/*
 * Registers six middleware classes, from MiddlewareRouter to MiddlewareCache, by fully qualified
 * name with the WaxDim base, each paired with one shared WaxInfo.
 */
package com.velvitro.android.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddleware_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMiddleware_GeneratedWaxDim() {
        // Six, matching the registerWaxDim calls below; one more class of this package is
        // registered separately in the _1 class.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(MiddlewareRouter.class.getName(), waxInfo);
        registerWaxDim(MiddlewareInterceptor.class.getName(), waxInfo);
        registerWaxDim(MiddlewareChain.class.getName(), waxInfo);
        registerWaxDim(MiddlewareLogger.class.getName(), waxInfo);
        registerWaxDim(MiddlewareConfig.class.getName(), waxInfo);
        registerWaxDim(MiddlewareCache.class.getName(), waxInfo);
    }
}
