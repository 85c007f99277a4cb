/*
 * Registers each of the seven view-model classes in this package under one WaxInfo naming the
 * sdk-billimport module, so the config SDK can attribute these classes to that module.
 */
package com.lanrovan.android.billimport.viewmodel;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBillimport_ComLanrovanAndroidBillimportViewmodel_GeneratedWaxDim extends WaxDim {

    public SdkBillimport_ComLanrovanAndroidBillimportViewmodel_GeneratedWaxDim() {
        // The capacity 7 matches the seven registerWaxDim calls below; adding a class means
        // updating both.
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-billimport", "8.0.0");
        registerWaxDim(BankViewModel.class.getName(), waxInfo);
        registerWaxDim(ChooseBankModel.class.getName(), waxInfo);
        registerWaxDim(ImportOtherImportModel.class.getName(), waxInfo);
        registerWaxDim(ImportViewModel.class.getName(), waxInfo);
        registerWaxDim(InitManualShowInfo.class.getName(), waxInfo);
        registerWaxDim(InitOtherBillItemInfo.class.getName(), waxInfo);
        registerWaxDim(ManualCardUIModel.class.getName(), waxInfo);
    }
}
