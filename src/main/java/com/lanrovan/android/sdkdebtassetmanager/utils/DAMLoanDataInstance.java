package com.lanrovan.android.sdkdebtassetmanager.utils;

import com.lanrovan.android.sdkloanlogin.vo.SllCreditInstallmentList;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;

import java.util.HashMap;

/**
 * The loan data of this process: the loan institutions and each account's repayment entries.
 */
public class DAMLoanDataInstance {
    private static final DAMLoanDataInstance INSTANCE = new DAMLoanDataInstance();
    private SllListLoanGroup loanGroup;
    private final HashMap<String, SllCreditInstallmentList> loanInstallments = new HashMap<>();

    public static DAMLoanDataInstance getInstance() {
        return INSTANCE;
    }

    public SllListLoanGroup getLoanGroup() {
        return loanGroup;
    }

    public void saveLoanGroup(SllListLoanGroup loanGroup) {
        this.loanGroup = loanGroup;
    }

    public SllCreditInstallmentList getLoanInstallment(String accountId) {
        return loanInstallments.get(accountId);
    }

    public void saveLoanInstallment(String accountId, SllCreditInstallmentList installments) {
        loanInstallments.put(accountId, installments);
    }
}
