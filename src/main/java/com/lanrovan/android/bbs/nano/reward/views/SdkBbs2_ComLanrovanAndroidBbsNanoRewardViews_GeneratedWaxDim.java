/*
 * Registers the reward submit view and reward view class names with the WaxDim base under one
 * shared WaxInfo, with init given the matching count of two.
 */
package com.lanrovan.android.bbs.nano.reward.views;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

          @Keep
          public class SdkBbs2_ComLanrovanAndroidBbsNanoRewardViews_GeneratedWaxDim extends WaxDim {
            public SdkBbs2_ComLanrovanAndroidBbsNanoRewardViews_GeneratedWaxDim(){
                super.init(2);
                WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
                this.registerWaxDim(RewardSumbitView.class.getName(),waxInfo);
                this.registerWaxDim(RewardView.class.getName(),waxInfo);
            }
          }
