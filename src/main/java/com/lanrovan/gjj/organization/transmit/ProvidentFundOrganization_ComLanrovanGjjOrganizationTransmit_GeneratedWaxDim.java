/*
 * Registers FundOrganizationTransmit by class name with WaxDim under a WaxInfo naming this module;
 * init receives 1, matching the single registration below.
 */
package com.lanrovan.gjj.organization.transmit;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationTransmit_GeneratedWaxDim extends WaxDim {

	public ProvidentFundOrganization_ComLanrovanGjjOrganizationTransmit_GeneratedWaxDim() {
		super.init(1);
		WaxInfo waxInfo = new WaxInfo("provident-fund-organization","3.2.5");
		registerWaxDim(FundOrganizationTransmit.class.getName(), waxInfo);
	}

}
