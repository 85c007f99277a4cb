/*
 * Holds loan group data in one process-wide instance: a current list and a separately cached list,
 * each read and replaced through its own getter and setter.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import com.lanrovan.android.sdkloanlogin.vo.SllCreditInstallmentList;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;

import java.util.HashMap;

public class SllLoanDataInstance {
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     * Both loan group fields start as null until a caller sets them.
     */
    private static final SllLoanDataInstance INSTANCE = new SllLoanDataInstance();
    private SllListLoanGroup loanGroup;
    private SllListLoanGroup cachedLoanGroup;
    private HashMap<String, SllCreditInstallmentList> creditInstallmentCache = new HashMap<>();

    public static SllLoanDataInstance getInstance() {
        return INSTANCE;
    }

    public SllListLoanGroup getLoanGroup() {
        return loanGroup;
    }

    public void setLoanGroup(SllListLoanGroup loanGroup) {
        this.loanGroup = loanGroup;
    }

    public SllListLoanGroup getCachedLoanGroup() {
        return cachedLoanGroup;
    }

    public void setCachedLoanGroup(SllListLoanGroup cachedLoanGroup) {
        this.cachedLoanGroup = cachedLoanGroup;
    }

}
