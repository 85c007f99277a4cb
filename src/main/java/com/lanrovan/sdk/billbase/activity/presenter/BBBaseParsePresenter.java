/*
 * Holds the account, tid and bank code read from the launching Intent, and uses the account to
 * pick the BBImportView loading text and the import target. Call readIntentExtras first; until
 * then account is "" and tid and bank are null. An account containing "@" is treated as a mailbox,
 * and anything else as an online-banking account.
 */
package com.lanrovan.sdk.billbase.activity.presenter;

import android.content.Intent;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.billbase.activity.view.BBImportView;

public class BBBaseParsePresenter {

    private String account = "";//账号名
    private String tid;//用户tid
    private String bank;//银行代码
    public BBImportView view;

    public BBBaseParsePresenter(BBImportView view) {
        this.view = view;
    }

    public void readIntentExtras(Intent intent) {
        if (intent != null) {
            account = intent.getStringExtra("key_account");
            tid = intent.getStringExtra("key_tid");
            bank = intent.getStringExtra("key_bank");

            // An absent or empty account skips the tip and leaves the view's loading text as it
            // was, but tid and bank are still stored.
            if (StrUtils.isEmpty(account)) {
                return;
            }

            showImportTip();
        }

    }

    public void showImportTip(){
        if (account.contains("@")){
            view.setLoadingText("正在导入邮箱账单");
        }else {
            view.setLoadingText("正在导入网银账单");
        }
    }

    public String getAccount() {
        return account;
    }

    public String getTid() {
        return tid;
    }

    public String getBank() {
        return bank;
    }

    /**
     * 获取导入的目标，如果是邮箱，返回邮箱，否则返回bankcode
     */
    public String getImportTarget() {
        if (StrUtils.isEmpty(account)) {
            return "";
        }
        // For example, account "me@mail" is returned as is, while a non-mail account returns the
        // bank extra instead.
        if (account.contains("@")) {
            return account;
        }
        return bank;
    }
}
