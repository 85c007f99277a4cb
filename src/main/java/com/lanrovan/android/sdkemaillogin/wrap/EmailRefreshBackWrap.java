package com.lanrovan.android.sdkemaillogin.wrap;

import android.app.Activity;

import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshCallBackImp;

/**
 * Hands the email import's reports to the host's callback, and drops them while none is set.
 */
public class EmailRefreshBackWrap implements ErEmailRefreshCallBackImp {

    private ErEmailRefreshCallBackImp callBack;

    public void setCallBack(ErEmailRefreshCallBackImp callBack) {
        this.callBack = callBack;
    }

    @Override
    public void parseFinished(String resultType, String account, String result) {
        if (callBack != null) {
            callBack.parseFinished(resultType, account, result);
        }
    }

    @Override
    public void parseCancel(String account) {
        if (callBack != null) {
            callBack.parseCancel(account);
        }
    }

    @Override
    public void openFeedBack(Activity activity) {
        if (callBack != null) {
            callBack.openFeedBack(activity);
        }
    }

    @Override
    public void openEBankImport(Activity activity, int requestCode) {
        if (callBack != null) {
            callBack.openEBankImport(activity, requestCode);
        }
    }
}
