package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;
import java.util.List;

/**
 * The crawler's state of one mailbox import task: whether it is done, the bills found so far, the
 * credit cards parsed and stored, the other accounts found and how many months were read.
 */
@Keep
public class EmailStatus implements CCMObjectConvertable<EmailStatus> {
    private String mail;
    private ForceProgress forceProgress;
    private List<String> billImportInfo;
    private List<CreditCardParseInfosBean> creditCardParseInfos;
    private List<CreditCardStoreInfosBean> creditCardStoreInfos;
    private ArrayList<SimpleAccount> simpleAccounts;
    private int importMonths;

    @Override
    public EmailStatus fromJson(String json) {
        return new Gson().fromJson(json, EmailStatus.class);
    }

    public String getMail() {
        return mail;
    }

    public ForceProgress getForceProgress() {
        return forceProgress == null ? new ForceProgress() : forceProgress;
    }

    public List<String> getBillImportInfo() {
        return billImportInfo == null ? new ArrayList<String>() : billImportInfo;
    }

    public List<CreditCardParseInfosBean> getCreditCardParseInfos() {
        return creditCardParseInfos == null ? new ArrayList<CreditCardParseInfosBean>() : creditCardParseInfos;
    }

    public List<CreditCardStoreInfosBean> getCreditCardStoreInfos() {
        return creditCardStoreInfos == null ? new ArrayList<CreditCardStoreInfosBean>() : creditCardStoreInfos;
    }

    public ArrayList<SimpleAccount> getSimpleAccounts() {
        return simpleAccounts == null ? new ArrayList<SimpleAccount>() : simpleAccounts;
    }

    public int getImportMonths() {
        return importMonths;
    }

    @Keep
    public static class ForceProgress {
        private boolean finish;

        public boolean isFinish() {
            return finish;
        }
    }

    /** A card the crawler is reading bills of. */
    @Keep
    public static class CreditCardParseInfosBean {
        public String bank;
        public String cardNo;
    }

    /** A card whose bills are stored: its bank, last digits, holder and bills. */
    @Keep
    public static class CreditCardStoreInfosBean {
        public String bank;
        public String cardNo;
        public String holder;
        public Long bankId;
        public List<BillInfo> billInfos;
    }

    /** One bill of a stored card; billDate in milliseconds. */
    @Keep
    public static class BillInfo {
        public long billDate;
    }

    /** An account other than a credit card found in the mails. */
    @Keep
    public static class SimpleAccount {
        public String name;
    }
}
