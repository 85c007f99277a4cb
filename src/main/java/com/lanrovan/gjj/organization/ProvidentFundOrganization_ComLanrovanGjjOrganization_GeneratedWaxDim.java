/*
 * Registers the organization module's launcher and manager under one WaxInfo, which holds the
 * module name and version string. Each class is registered by its fully qualified class name.
 */
package com.lanrovan.gjj.organization;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganization_GeneratedWaxDim extends WaxDim {

    public ProvidentFundOrganization_ComLanrovanGjjOrganization_GeneratedWaxDim() {

        // init receives 2, the same as the number of registerWaxDim calls below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "3.2.5");

        registerWaxDim(com.lanrovan.gjj.organization.OrganizationSDKLauncher.class.getName(), waxInfo);

        registerWaxDim(com.lanrovan.gjj.organization.OrganizationSDKManager.class.getName(), waxInfo);
    }
}
