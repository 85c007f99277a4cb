/*
 * Passes credit card store lookups for a tid through to ErSuccessParseModel, which reads them from
 * ErStatusManager's warehouse.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.lanrovan.android.sdkemaillogin.activity.model.ErSuccessParseModel;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;

import java.util.List;

public class ErSuccessParsePresenter {

    private ErSuccessParseModel model = new ErSuccessParseModel();

    public List<EmailStatus.CreditCardStoreInfosBean> getCreditCardStores(String mTid) {
        return model.getCreditCardStores(mTid);
    }
}
