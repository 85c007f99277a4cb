/*
 * Registers four classes of this package by fully qualified class name against one shared WaxInfo
 * tagged "sdk-credit-ocr"; the constructor first calls init with 4, the same count as the
 * registerWaxDim calls that follow.
 */
package com.lanrovan.android.sdkcreditocr;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocr_GeneratedWaxDim extends WaxDim {
  public SdkCreditOcr_ComLanrovanAndroidSdkcreditocr_GeneratedWaxDim() {
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "2.0.0");
    registerWaxDim(BuildConfig.class.getName(), waxInfo);
    registerWaxDim(CreditOcrSDK.class.getName(), waxInfo);
    registerWaxDim(ScoConstant.class.getName(), waxInfo);
    registerWaxDim(ScoNeutronService.class.getName(), waxInfo);
  }
}
