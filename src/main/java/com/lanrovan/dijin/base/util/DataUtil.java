/*
 * Normalizes server account records in place and returns them in a new list, for the sorting and
 * caching done in AccountUtil.
 */
package com.lanrovan.dijin.base.util;

import android.text.TextUtils;

import com.lanrovan.dijin.base.greendao.entity.Account;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    public static List<Account> normalizeAccounts(List<Account> accountList) {
        List<Account> result = new ArrayList<Account>();
        // A null input gives an empty list, so callers can sort and serialize the result without a
        // null check.
        if (accountList != null) {
            for (int i = 0; i < accountList.size(); i++) {
                Account item = accountList.get(i);
                // The same Account objects are modified and added, so the input list's items
                // change as well.
                item.setIsOpenEyes(true); //默认为睁眼状态
                // Both amounts go through Check.centToYuan. For example, a deposit of 12345 cents
                // becomes 123.45.
                Double depostialBalanceDB = Check.centToYuan(item.getDepositAmount());
                item.setBalance(Check.centToYuan(item.getBalance()));
                item.setDepositAmount(depostialBalanceDB);
                String idCard = item.getIdCard();
                String customerId = item.getCustomerId();
                String customName = item.getCustomerName();
                String company = item.getCompany();
                // TextUtils.isEmpty is true for null and for "", so the four text fields are never
                // null after this loop.
                if (TextUtils.isEmpty(idCard)) {
                    item.setIdCard("");
                }
                if (TextUtils.isEmpty(customerId)) {
                    item.setCustomerId("");
                }
                if (TextUtils.isEmpty(customName)) {
                    item.setCustomerName("");
                }
                if (TextUtils.isEmpty(company)) {
                    item.setCompany("");
                }
                result.add(item);
            }
        }
        return result;
    }
}
