/*
 * Registers the Constant class name with the WaxDim base, calling init first and tagging the class
 * with a WaxInfo built from a module name and a version string.
 */
package com.lanrovan.gjj.organization.constant;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationConstant_GeneratedWaxDim extends WaxDim
{
    public ProvidentFundOrganization_ComLanrovanGjjOrganizationConstant_GeneratedWaxDim()
    {
        // init runs before registerWaxDim, and the constructor keeps that order.
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "3.2.5");

        registerWaxDim(com.lanrovan.gjj.organization.constant.Constant.class.getName(), waxInfo);
    }
}
