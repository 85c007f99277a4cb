/*
 * Looks up the credit card store entries kept for a tid in the warehouse held by the
 * ErStatusManager singleton. No remote request is made here.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;

import java.util.List;

public class ErSuccessParseModel {

    /**
     * 获取信用卡账单
     */
    public List<EmailStatus.CreditCardStoreInfosBean> getCreditCardStores(String tid) {
        return ErStatusManager.getInstance().getWarehouse().getCreditCardDatas(tid);
    }
}
