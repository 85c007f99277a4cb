/*
 * Registers the names of the three classes in this callback package with a WaxDim registry, all
 * sharing one WaxInfo built from the home index repository name and version string.
 */
package com.lanrovan.android.socialsecurity.home.callback;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityHomeIndex_ComLanrovanAndroidSocialsecurityHomeCallback_GeneratedWaxDim extends WaxDim {


    public SocialSecurityHomeIndex_ComLanrovanAndroidSocialsecurityHomeCallback_GeneratedWaxDim() {
        // The 3 passed to init matches the three registerWaxDim calls below.
        super.init(3);
        String	repoName	 =	"social-security-home-index";
        String	repoVer	 =	"3.0.2";
        WaxInfo waxInfo = new WaxInfo(repoName, repoVer);

        registerWaxDim(QuerySuccessJSHandler.class.getName(), waxInfo);
        registerWaxDim(QueryTimeOutJSHandler.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityNeutronCallBackManager.class.getName(), waxInfo);

    }

}
