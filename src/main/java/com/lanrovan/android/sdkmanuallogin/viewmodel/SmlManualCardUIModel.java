package com.lanrovan.android.sdkmanuallogin.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

/**
 * The rows of the manual card page (bank, number, holder, bill day, repay day, limit, current
 * bill) and what was chosen: the bank's id (selectedId), the card's id (selectedDate), the bill
 * day (status) and the repay day (cardType).
 */
public class SmlManualCardUIModel extends BaseObservable {
    private final InitManualShowInfo bankInfo;
    private final InitManualShowInfo numberInfo;
    private final InitManualShowInfo nameInfo;
    private final InitManualShowInfo firstInfo;
    private final InitManualShowInfo otherInfo;
    private final InitManualShowInfo expiryInfo;
    private final InitManualShowInfo cvvInfo;
    private long selectedId;
    private Long selectedDate;
    private int status;
    private int cardType;

    public SmlManualCardUIModel(InitManualShowInfo bankInfo, InitManualShowInfo numberInfo, InitManualShowInfo nameInfo,
                                InitManualShowInfo firstInfo, InitManualShowInfo otherInfo,
                                InitManualShowInfo expiryInfo, InitManualShowInfo cvvInfo) {
        this.bankInfo = bankInfo;
        this.numberInfo = numberInfo;
        this.nameInfo = nameInfo;
        this.firstInfo = firstInfo;
        this.otherInfo = otherInfo;
        this.expiryInfo = expiryInfo;
        this.cvvInfo = cvvInfo;
    }

    @Bindable
    public InitManualShowInfo getBankInfo() {
        return bankInfo;
    }

    @Bindable
    public InitManualShowInfo getNumberInfo() {
        return numberInfo;
    }

    @Bindable
    public InitManualShowInfo getNameInfo() {
        return nameInfo;
    }

    /** The bill day. */
    @Bindable
    public InitManualShowInfo getFirstInfo() {
        return firstInfo;
    }

    /** The repay day. */
    @Bindable
    public InitManualShowInfo getOtherInfo() {
        return otherInfo;
    }

    /** The card limit. */
    @Bindable
    public InitManualShowInfo getExpiryInfo() {
        return expiryInfo;
    }

    /** The current bill. */
    @Bindable
    public InitManualShowInfo getCvvInfo() {
        return cvvInfo;
    }

    /** The card number typed, "" while none. */
    public String getMemo() {
        return numberInfo.getEditText() == null ? "" : numberInfo.getEditText();
    }

    public long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public Long getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Long selectedDate) {
        this.selectedDate = selectedDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
