/*
 * Registers FundOrganizationListResponse by class name with WaxDim under a WaxInfo naming this
 * module; init receives 1, matching the single registerWaxDim call below.
 */
package com.lanrovan.gjj.organization.network.response;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationNetworkResponse_GeneratedWaxDim extends WaxDim {

	public ProvidentFundOrganization_ComLanrovanGjjOrganizationNetworkResponse_GeneratedWaxDim() {
		super.init(1);
		WaxInfo waxInfo = new WaxInfo("provident-fund-organization","3.2.5");
		registerWaxDim(FundOrganizationListResponse.class.getName(), waxInfo);
	}

}
