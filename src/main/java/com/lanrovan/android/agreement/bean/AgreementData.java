/*
 * Holds a list of AgreementDetail entries behind a getter and setter; the setter stores the
 * reference it is given, and the field is null until set.
 */
package com.lanrovan.android.agreement.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class AgreementData {

    List<AgreementDetail> agreements;

    public List<AgreementDetail> getAgreements() {
        return agreements;
    }

    public void setAgreements(List<AgreementDetail> agreements) {
        this.agreements = agreements;
    }
}
