/*
 * Registers the FundOrganizationData class name with the WaxDim base, calling init first and
 * tagging the class with a WaxInfo built from a module name and a version string.
 */
package com.lanrovan.gjj.organization.been;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationBeen_GeneratedWaxDim extends WaxDim
{
    public ProvidentFundOrganization_ComLanrovanGjjOrganizationBeen_GeneratedWaxDim()
    {
        // init runs before any registerWaxDim call, and the constructor keeps that order.
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "3.2.5");

        registerWaxDim(com.lanrovan.gjj.organization.been.FundOrganizationData.class.getName(), waxInfo);
    }
}
