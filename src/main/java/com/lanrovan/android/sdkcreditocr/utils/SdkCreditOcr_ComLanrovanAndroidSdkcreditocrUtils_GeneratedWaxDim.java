package com.lanrovan.android.sdkcreditocr.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrUtils_GeneratedWaxDim extends WaxDim {
  public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrUtils_GeneratedWaxDim() {
    // init is given 1, matching the single utility class registered.
    super.init(1);
    WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "2.0.0");
    registerWaxDim(ScoFileUtils.class.getName(), waxInfo);
  }
}
