package com.lanrovan.android.sdkcreditocr.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrRemote_GeneratedWaxDim extends WaxDim {
  public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrRemote_GeneratedWaxDim() {
    // init is given 4, matching the four remote classes registered below.
    super.init(4);
    WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "2.0.0");
    registerWaxDim(ScoImagePostRequest.class.getName(), waxInfo);
    registerWaxDim(SmlRemoteConfig.class.getName(), waxInfo);
    registerWaxDim(ScoJsonObject.class.getName(), waxInfo);
    registerWaxDim(ScoRemoteClient.class.getName(), waxInfo);
  }
}
