/*
 * Registers the three utility classes DeviceEventUtil, GestureUtil and VersionUtil by fully
 * qualified name, each with the same WaxInfo naming module and version.
 */
package com.lanrovan.android.socialsecurity.mine.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMine_ComLanrovanAndroidSocialsecurityMineUtils_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMine_ComLanrovanAndroidSocialsecurityMineUtils_GeneratedWaxDim() {
        // Passes three, the number of registerWaxDim calls made below.
        super.init(3);
        WaxInfo info = new WaxInfo("social-security-mine", "4.0.16");
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.utils.DeviceEventUtil", info);
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.utils.GestureUtil", info);
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.utils.VersionUtil", info);
    }
}
