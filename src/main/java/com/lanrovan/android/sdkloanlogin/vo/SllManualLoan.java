/*
 * Holds a loan account detail and its bill list, which Gson fills by the field names loanAccount
 * and loanBillList. The JSON keys must match those names rather than the getter names, and a
 * missing key leaves its field null.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

@Keep
public class SllManualLoan implements CCMObjectConvertable<SllManualLoan> {
    private SllManualLoanDetail loanAccount;
    private ArrayList<SllManualLoanBill> loanBillList;

    public SllManualLoanDetail getLoanDetail() {
        return loanAccount;
    }

    public ArrayList<SllManualLoanBill> getLoanBill() {
        return loanBillList;
    }

    @Override
    public SllManualLoan fromJson(String s) {
        SllManualLoan manualLoan = new Gson().fromJson(s, SllManualLoan.class);
        return manualLoan;
    }
}
