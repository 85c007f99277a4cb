/*
 * Registers the three data classes, CacheData, Logout and VersionItem, by fully qualified name,
 * all sharing one WaxInfo with the module name and version.
 */
package com.lanrovan.android.socialsecurity.mine.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMine_ComLanrovanAndroidSocialsecurityMineData_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMine_ComLanrovanAndroidSocialsecurityMineData_GeneratedWaxDim() {
        // The argument equals the number of registerWaxDim calls that follow, three here.
        super.init(3);
        WaxInfo info = new WaxInfo("social-security-mine", "4.0.16");
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.data.CacheData", info);
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.data.Logout", info);
        registerWaxDim("com.lanrovan.android.socialsecurity.mine.data.VersionItem", info);
    }
}
