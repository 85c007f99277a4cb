/*
 * Registers the SkyLineConstant class name with a WaxDim registry, tagged with a WaxInfo built
 * from this repository's name and version string; it runs when the class is constructed.
 */
package com.lanrovan.android.socialsecurity.gesturepassword.point;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepasswordPoint_GeneratedWaxDim extends WaxDim {


    public SocialSecurityGesturePassword_ComLanrovanAndroidSocialsecurityGesturepasswordPoint_GeneratedWaxDim() {
        // The 1 passed to init matches the single registerWaxDim call below.
        super.init(1);
        String	repoName	 =	"social-security-gesture-password";
        String	repoVer	 =	"3.0.13";
        WaxInfo waxInfo = new WaxInfo(repoName, repoVer);

        registerWaxDim(SkyLineConstant.class.getName(), waxInfo);

    }

}
