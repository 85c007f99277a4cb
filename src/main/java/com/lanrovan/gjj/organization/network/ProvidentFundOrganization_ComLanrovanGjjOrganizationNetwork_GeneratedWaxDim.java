/*
 * Registers Api and FastRequestBuilder by class name with WaxDim, both under one WaxInfo built
 * from the module name and a version string; init receives 2, matching the two registerWaxDim
 * calls below.
 */
package com.lanrovan.gjj.organization.network;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationNetwork_GeneratedWaxDim extends WaxDim {

	public ProvidentFundOrganization_ComLanrovanGjjOrganizationNetwork_GeneratedWaxDim() {
		super.init(2);
		WaxInfo waxInfo = new WaxInfo("provident-fund-organization","3.2.5");
		registerWaxDim(Api.class.getName(), waxInfo);
		registerWaxDim(FastRequestBuilder.class.getName(), waxInfo);
	}

}
