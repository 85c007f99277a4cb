/*
 * Registers the reward model class and its two response entity classes with the WaxDim base under
 * one shared WaxInfo, after init is given the matching count of three; @Keep preserves the class
 * under shrinking.
 */
package com.lanrovan.android.bbs.nano.reward.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

          @Keep
          public class SdkBbs2_ComLanrovanAndroidBbsNanoRewardModel_GeneratedWaxDim extends WaxDim {
            public SdkBbs2_ComLanrovanAndroidBbsNanoRewardModel_GeneratedWaxDim(){
                super.init(3);
                WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
                this.registerWaxDim(RewardModelImpl.class.getName(),waxInfo);
                this.registerWaxDim(RewardResultEntity.class.getName(),waxInfo);
                this.registerWaxDim(RewardUserInfoEntity.class.getName(),waxInfo);
            }
          }
