/*
 * Registers the single reward presenter class name with the WaxDim base under a shared WaxInfo;
 * init receives 1, matching the one registration, and @Keep preserves the class under shrinking.
 */
package com.lanrovan.android.bbs.nano.reward.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

          @Keep
          public class SdkBbs2_ComLanrovanAndroidBbsNanoRewardPresenter_GeneratedWaxDim extends WaxDim {
            public SdkBbs2_ComLanrovanAndroidBbsNanoRewardPresenter_GeneratedWaxDim(){
                super.init(1);
                WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
                this.registerWaxDim(RewardPresenter.class.getName(),waxInfo);
            }
          }
