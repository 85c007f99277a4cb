/*
 * Builds one WaxInfo from the home index repository name and version string and registers it
 * against the name of each top-level class in this package. This covers the empty constant
 * interfaces too, so a class added to the package would need its own registerWaxDim line here.
 */
package com.lanrovan.android.socialsecurity.home;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityHomeIndex_ComLanrovanAndroidSocialsecurityHome_GeneratedWaxDim extends WaxDim {


    public SocialSecurityHomeIndex_ComLanrovanAndroidSocialsecurityHome_GeneratedWaxDim() {
        // The 10 passed to init equals the number of registerWaxDim calls below.
        super.init(10);
        String	repoName	 =	"social-security-home-index";
        String	repoVer	 =	"3.0.2";
        // A single WaxInfo instance is shared by all ten registrations.
        WaxInfo waxInfo = new WaxInfo(repoName, repoVer);

        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(HomeIndexPigeonRegisterManager.class.getName(), waxInfo);
        registerWaxDim(JSHandlerRegister.class.getName(), waxInfo);
        registerWaxDim(NativeEventConstant.class.getName(), waxInfo);
        registerWaxDim(NeutronConstant.class.getName(), waxInfo);
        registerWaxDim(ServiceConstant.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityHomeSDKLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityHomeSDKManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityHomeSDKNeutronService.class.getName(), waxInfo);
        registerWaxDim(StorageConstant.class.getName(), waxInfo);

    }

}
