/*
 * Holds the in-memory import state of each email account in concurrent maps keyed by account.
 * These hold the BillBaseResult status, the tid of a login, and the bill, card, simple-account and
 * month data from polls. updateStatus records a timestamp for the new status, or for 888 a saved
 * marker with an expiry that ErStatusManager and ErCheckEmailUtil read back. obtainResult creates
 * results lazily, so status and message setters work for unseen accounts, while getters return
 * null or 0 for them.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.sdk.billbase.BillBaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * app内查询过程中结果的临时仓库，直到app进程结束或查询完成
 */

public class ErStatusWarehouse {
    /**
     * Current status per account; ErStatusManager iterates and prunes this map directly.
     */
    ConcurrentHashMap<String, BillBaseResult> results = new ConcurrentHashMap<>();
    /**
     * Login tid per account, written only for status 886 and read when polling by tid.
     */
    ConcurrentHashMap<String, String> tids = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, ArrayList<String>> billImportInfos = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, Integer> importMonths = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, List<EmailStatus.CreditCardParseInfosBean>> creditCardParseInfos = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, List<EmailStatus.CreditCardStoreInfosBean>> creditCardStoreInfos = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, ArrayList<EmailStatus.SimpleAccount>> simpleAccounts = new ConcurrentHashMap<>();

    public List<EmailStatus.CreditCardParseInfosBean> getCreditCardParseInfos(String account) {
        return creditCardParseInfos.get(account);
    }

    public void setCreditCardParseInfos(String account, List<EmailStatus.CreditCardParseInfosBean> creditCardParseInfos) {
        // ConcurrentHashMap rejects null values, so each setter here throws NullPointerException
        // when given a null value.
        this.creditCardParseInfos.put(account, creditCardParseInfos);
    }

    public List<EmailStatus.CreditCardStoreInfosBean> getCreditCardDatas(String account) {
        return creditCardStoreInfos.get(account);
    }

    public void setCreditCardStoreInfos(String account, List<EmailStatus.CreditCardStoreInfosBean> creditCardDatas) {
        creditCardStoreInfos.put(account, creditCardDatas);
    }

    public int countCreditCardStores(String account){
        // Counts are 0 when nothing is stored, so sums such as card stores plus simple accounts
        // work before any poll has answered.
        if (getCreditCardDatas(account) != null){
            return getCreditCardDatas(account).size();
        }
        return 0;
    }

    public int countSimpleAccounts(String account){
        if (getSimpleAccounts(account) != null){
            return getSimpleAccounts(account).size();
        }
        return 0;
    }

    public ArrayList<String> getBillImportInfo(String account) {
        return billImportInfos.get(account);
    }

    public void setBillImportInfo(String account, ArrayList<String> billImportInfo) {
        this.billImportInfos.put(account, billImportInfo);
    }

    public ArrayList<EmailStatus.SimpleAccount> getSimpleAccounts(String account) {
        return simpleAccounts.get(account);
    }

    public void setSimpleAccounts(String account, ArrayList<EmailStatus.SimpleAccount> simpleAccounts) {
        this.simpleAccounts.put(account, simpleAccounts);
    }

    public int getImportMonths(String account) {
        // Returns 0 when no month count was stored for the account.
        if (importMonths.get(account) == null) {
            return 0;
        }
        return importMonths.get(account);
    }

    public void setImportMonths(String account, Integer importMonth) {
        this.importMonths.put(account, importMonth);
    }


    /**
     * 删除单个查询状态
     */
    public void removeResults(String account) {
        // Notifies the SDK callback of cancellation, then removes the status and tid; imported
        // data stays until removeAllData.
        EmailRefreshSDK.getCallBackWrap().parseCancel(account);
        if (results.get(account) != null) {
            results.remove(account);
        }

        if (tids.get(account) != null) {
            tids.remove(account);
        }
    }

    /**
     * 删除单个邮箱的导入数据
     */
    public void removeAllData(String account) {
        // Also notifies cancellation, then drops every kind of imported data but leaves the status
        // and tid.
        EmailRefreshSDK.getCallBackWrap().parseCancel(account);
        if (creditCardParseInfos.get(account) != null) {
            creditCardParseInfos.remove(account);
        }

        if (creditCardStoreInfos.get(account) != null) {
            creditCardStoreInfos.remove(account);
        }

        if (billImportInfos.get(account) != null) {
            billImportInfos.remove(account);
        }

        if (simpleAccounts.get(account) != null) {
            simpleAccounts.remove(account);
        }

        if (importMonths.get(account) != null) {
            importMonths.remove(account);
        }
    }

    /**
     * 更新邮箱账户状态
     *
     * @param account 邮箱账户
     * @param status  当前状态
     */
    public void updateStatus(String account, int status) {
        // Gets or creates the result, records a time for the new status, then sets it. Status 888
        // saves "888" under account+"time" with an expiry of 300. Status 882 sets the start time
        // used by the 60000 ms login timeout. Statuses 885 and 887 set the error time. Status 886
        // sets the login time used by the 120000 ms check.
        BillBaseResult result = obtainResult(account);
        if (status == 888) {
            //查询完成
            ErDataSaveUtils.saveWithExpiry(account + "time", status + "", 300L);
        } else if (status == 882) {
            //记录开始时间
            result.setStartTime(System.currentTimeMillis());
        } else if (status == 887 || status == 885) {
            //记录出错时间
            result.setErrorTime(System.currentTimeMillis());
        } else if (status == 886) {
            //登录完成
            result.setLoginTime(System.currentTimeMillis());
        }
        result.setStatus(status);
    }

    private BillBaseResult obtainResult(String account) {
        // putIfAbsent is atomic, so threads asking for the same new account share one
        // BillBaseResult and any other instance created is dropped.
        BillBaseResult created = new BillBaseResult();
        BillBaseResult existing = results.putIfAbsent(account, created);
        return existing != null ? existing : created;
    }

    public void updateStatusWithTid(String account, int status, String tid) {
        // Only 886 stores the tid; other statuses keep any tid stored earlier.
        if (status == 886) {
            //登录完成，保存tid
            tids.put(account, tid);
        }
        updateStatus(account, status);
    }


    public void setErrorMessage(String account, String message) {
        // Creates the result when needed, so a message can be set before any status.
        obtainResult(account).setMessage(message);
    }

    /**
     * 查询该邮箱的查询状态
     */
    public int getStatus(String account) {
        // Returns 0 when the account has no recorded status.
        if (results.get(account) != null) {
            return results.get(account).getStatus();
        }
        return 0;
    }

    /**
     * 查询该邮箱的状态变化时间，没有记录时返回0
     */
    public long getStatusTime(String account) {
        // Returns the login time recorded by status 886; it is 0 without a result.
        if (results.get(account) != null) {
            return results.get(account).getLoginTime();
        }
        return 0;
    }

}
