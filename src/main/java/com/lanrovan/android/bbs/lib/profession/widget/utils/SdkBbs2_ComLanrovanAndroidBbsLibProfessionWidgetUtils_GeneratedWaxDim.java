/*
 * Registers the class names of five helper types from this package with the WaxDim base, all
 * sharing one WaxInfo built from a fixed label pair; init receives the matching count, and @Keep
 * stops code shrinking from stripping or renaming the class.
 */
package com.lanrovan.android.bbs.lib.profession.widget.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

          @Keep
          public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetUtils_GeneratedWaxDim extends WaxDim {
            public SdkBbs2_ComLanrovanAndroidBbsLibProfessionWidgetUtils_GeneratedWaxDim(){
                super.init(5);
                WaxInfo waxInfo = new WaxInfo("sdk-bbs2","9.3.0");
                this.registerWaxDim(BBSDisplayHelper.class.getName(),waxInfo);
                this.registerWaxDim(BBSDrawableHelper.class.getName(),waxInfo);
                this.registerWaxDim(BBSLangHelper.class.getName(),waxInfo);
                this.registerWaxDim(BBSUIDirection.class.getName(),waxInfo);
                this.registerWaxDim(BBSViewHelper.class.getName(),waxInfo);
            }
          }
