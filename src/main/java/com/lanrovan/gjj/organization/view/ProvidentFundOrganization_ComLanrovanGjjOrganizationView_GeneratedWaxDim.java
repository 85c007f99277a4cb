/*
 * Registers DJCustomDialog, OnQuickSideBarTouchListener and QuickSideBarView by class name with
 * WaxDim under one shared WaxInfo naming this module; init receives 3, one for each registration
 * below.
 */
package com.lanrovan.gjj.organization.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundOrganization_ComLanrovanGjjOrganizationView_GeneratedWaxDim extends WaxDim {

	public ProvidentFundOrganization_ComLanrovanGjjOrganizationView_GeneratedWaxDim() {
		super.init(3);
		WaxInfo waxInfo = new WaxInfo("provident-fund-organization","3.2.5");
		registerWaxDim(DJCustomDialog.class.getName(), waxInfo);
		registerWaxDim(OnQuickSideBarTouchListener.class.getName(), waxInfo);
		registerWaxDim(QuickSideBarView.class.getName(), waxInfo);
	}

}
