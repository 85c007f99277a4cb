/*
 * Registers ScoListener and ScoObserver by fully qualified class name under one shared WaxInfo
 * tagged "sdk-credit-ocr", after calling init with 2, the count of registrations that follow.
 */
package com.lanrovan.android.sdkcreditocr.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrListener_GeneratedWaxDim extends WaxDim {
  public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrListener_GeneratedWaxDim() {
    super.init(2);
    WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "2.0.0");
    registerWaxDim(ScoListener.class.getName(), waxInfo);
    registerWaxDim(ScoObserver.class.getName(), waxInfo);
  }
}
