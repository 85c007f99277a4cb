/*
 * Registers the three fragment classes of this package, BaseFragment, FundOrganizationListFragment
 * and SearchListFragment, with the WaxDim base, after calling init.
 */
package com.lanrovan.gjj.organization.fragment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationFragment_GeneratedWaxDim extends WaxDim
{
    public ProvidentFundOrganization_ComLanrovanGjjOrganizationFragment_GeneratedWaxDim()
    {
        super.init(3);

        // One WaxInfo instance is shared by every registration below.
        WaxInfo waxInfo = new WaxInfo("provident-fund-organization", "3.2.5");

        registerWaxDim(com.lanrovan.gjj.organization.fragment.BaseFragment.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.gjj.organization.fragment.FundOrganizationListFragment.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.gjj.organization.fragment.SearchListFragment.class.getName(), waxInfo);
    }
}
