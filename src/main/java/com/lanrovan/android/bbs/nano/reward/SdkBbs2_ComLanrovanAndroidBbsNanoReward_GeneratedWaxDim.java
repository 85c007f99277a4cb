/*
 * Registers the reward contract and dialog class names with the WaxDim base under one shared
 * WaxInfo; the count passed to init equals the two registrations that follow.
 */
package com.lanrovan.android.bbs.nano.reward;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

          @Keep
          public class SdkBbs2_ComLanrovanAndroidBbsNanoReward_GeneratedWaxDim extends WaxDim {
            public SdkBbs2_ComLanrovanAndroidBbsNanoReward_GeneratedWaxDim(){
                super.init(2);
                WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
                this.registerWaxDim(IRewardContract.class.getName(),waxInfo);
                this.registerWaxDim(RewardDialog.class.getName(),waxInfo);
            }
          }
