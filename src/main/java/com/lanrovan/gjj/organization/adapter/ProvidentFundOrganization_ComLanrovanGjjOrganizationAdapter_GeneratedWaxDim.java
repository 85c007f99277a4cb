/*
 * Registers the four adapter-package classes, DividerDecoration included, under one WaxInfo
 * carrying the module name and version string; init receives 4, the number of registerWaxDim calls
 * that follow.
 */
package com.lanrovan.gjj.organization.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Wax调度者，自动生成的代码，请不要修改
 *
 */
@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationAdapter_GeneratedWaxDim extends WaxDim {
  public ProvidentFundOrganization_ComLanrovanGjjOrganizationAdapter_GeneratedWaxDim() {
    super.init(4);
    WaxInfo info = new WaxInfo("provident-fund-organization", "3.2.5");
    registerWaxDim(DividerDecoration.class.getName(), info);
    registerWaxDim(FundOrganizationListAdapter.class.getName(), info);
    registerWaxDim(FundOrganizationListWithHeadersAdapter.class.getName(), info);
    registerWaxDim(RelatedFundOrgAdapter.class.getName(), info);
  }
}
