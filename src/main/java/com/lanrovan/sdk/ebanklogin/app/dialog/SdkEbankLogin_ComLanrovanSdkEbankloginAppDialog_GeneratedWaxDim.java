/*
 * Registers the fully qualified names of fifteen dialog classes of this package with WaxDim, each
 * tagged with one shared WaxInfo built from the module name and a version string.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppDialog_GeneratedWaxDim extends WaxDim{
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppDialog_GeneratedWaxDim(){
        // The count passed to init matches the fifteen registerWaxDim calls below, so adding or
        // removing a dialog class means changing both.
        super.init(15);

        WaxInfo info = new WaxInfo("sdk-ebank-login","6.1.8");
        registerWaxDim(BAAAccountDeleteDialog.class.getName(), info);
        registerWaxDim(BAAAgreementDialog.class.getName(), info);
        registerWaxDim(BAABaseAlertDialog.class.getName(), info);
        registerWaxDim(BAABaseDialogBlack.class.getName(), info);
        registerWaxDim(BAABaseDialogWhite.class.getName(), info);
        registerWaxDim(BAACloseAutoSyncDialog.class.getName(), info);
        registerWaxDim(BAAErrorDialog.class.getName(), info);
        registerWaxDim(BAALoadingDialog.class.getName(), info);
        registerWaxDim(BAANbkLoginVerifyDialog.class.getName(), info);
        registerWaxDim(BAANbkNameExplainDialog.class.getName(), info);
        registerWaxDim(BAANbkPwdExplainDialog.class.getName(), info);
        registerWaxDim(BAANbkQueryPwdExplainDialog.class.getName(), info);
        registerWaxDim(BAAProblemDialog.class.getName(), info);
        registerWaxDim(BAAStockAgreementDialog.class.getName(), info);
        registerWaxDim(BAAWarnForSMSDialog.class.getName(), info);
    }
}
