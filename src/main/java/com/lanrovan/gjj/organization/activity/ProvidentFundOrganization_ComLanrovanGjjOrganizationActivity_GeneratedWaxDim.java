/*
 * Registers the two activity classes of this package under one WaxInfo built from the module name
 * and its version string; the value passed to init equals the number of registerWaxDim calls that
 * follow.
 */
package com.lanrovan.gjj.organization.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Wax调度者，自动生成的代码，请不要修改
 *
 */
@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationActivity_GeneratedWaxDim extends WaxDim {
  public ProvidentFundOrganization_ComLanrovanGjjOrganizationActivity_GeneratedWaxDim() {
    super.init(2);
    WaxInfo info = new WaxInfo("provident-fund-organization", "3.2.5");
    registerWaxDim(FundOrganizationActivity.class.getName(), info);
    registerWaxDim(FundTransActivity.class.getName(), info);
  }
}
