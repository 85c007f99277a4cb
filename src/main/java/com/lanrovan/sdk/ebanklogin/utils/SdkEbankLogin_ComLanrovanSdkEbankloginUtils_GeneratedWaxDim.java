/*
 * Registers the module's utility classes by fully qualified name with the wax framework, each
 * tagged with one shared WaxInfo that holds the module name and version.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * wax框架生成类
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginUtils_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginUtils_GeneratedWaxDim() {
        // init runs before any registration, and its argument 16 equals the number of
        // registerWaxDim calls below.
        super.init(16);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","6.1.8");
        // Each call uses Class.getName, so renaming or moving a class changes the registered name
        // with it.
        registerWaxDim(BAAACache.class.getName(), waxInfo);
        registerWaxDim(BAAACacheKey.class.getName(), waxInfo);
        registerWaxDim(BAAAccessInputTypeInfoHelper.class.getName(), waxInfo);
        registerWaxDim(BAAAllParseError.class.getName(), waxInfo);
        registerWaxDim(BAAJsonFileCacheUtil.class.getName(), waxInfo);
        registerWaxDim(BAAJsonSerializationUtils.class.getName(), waxInfo);
        registerWaxDim(BAAKeyboardUtil.class.getName(), waxInfo);
        registerWaxDim(BAALoginError.class.getName(), waxInfo);
        registerWaxDim(BAALruImageCache.class.getName(), waxInfo);
        registerWaxDim(BAANbkInputTypeInfoHelper.class.getName(), waxInfo);
        registerWaxDim(BAANeutronKey.class.getName(), waxInfo);
        registerWaxDim(BAAPhoneCallUtil.class.getName(), waxInfo);
        registerWaxDim(BAAResUtil.class.getName(), waxInfo);
        registerWaxDim(BAAStrUtils.class.getName(), waxInfo);
        registerWaxDim(CipherUtil.class.getName(), waxInfo);
        registerWaxDim(ImpAccountLoginConfig.class.getName(), waxInfo);
    }
}
