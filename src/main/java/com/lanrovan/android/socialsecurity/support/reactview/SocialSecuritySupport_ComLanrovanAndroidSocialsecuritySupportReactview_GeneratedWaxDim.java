/*
 * Registers the ImagePickerModule class name with WaxDim under the module name and version given
 * in the WaxInfo.
 */
package com.lanrovan.android.socialsecurity.support.reactview;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecuritySupport_ComLanrovanAndroidSocialsecuritySupportReactview_GeneratedWaxDim extends WaxDim {

    public SocialSecuritySupport_ComLanrovanAndroidSocialsecuritySupportReactview_GeneratedWaxDim() {
        // init must come before registerWaxDim adds the entry.
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("social-security-support", "1.1.2");
        registerWaxDim(ImagePickerModule.class.getName(), waxInfo);
    }

}
