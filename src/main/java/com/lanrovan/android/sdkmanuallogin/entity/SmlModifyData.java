package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;

/**
 * A manual credit card as the card API adds or changes it. Limit and current bill travel as text,
 * "-1" when not given; id "0" is a card not saved yet, and a simple account id a card found in a
 * mailbox that has not been saved either.
 */
@Keep
public class SmlModifyData implements Cloneable {
    private String id;
    private String fullCardNo;
    private long bankId;
    private String bankName;
    private String cardHolder;
    private int billday;
    private int repayday;
    private String cardLimitString;
    private String paymentString;
    private String showType;
    private long simpleAccountId;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullCardNo() {
        return fullCardNo;
    }

    public void setFullCardNo(String fullCardNo) {
        this.fullCardNo = fullCardNo;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public int getBillday() {
        return billday;
    }

    public void setBillday(int billday) {
        this.billday = billday;
    }

    public int getRepayday() {
        return repayday;
    }

    public void setRepayday(int repayday) {
        this.repayday = repayday;
    }

    public String getCardLimitString() {
        return cardLimitString;
    }

    public void setCardLimitString(String cardLimitString) {
        this.cardLimitString = cardLimitString;
    }

    public String getPaymentString() {
        return paymentString;
    }

    public void setPaymentString(String paymentString) {
        this.paymentString = paymentString;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public long getSimpleAccountId() {
        return simpleAccountId;
    }

    public void setSimpleAccountId(long simpleAccountId) {
        this.simpleAccountId = simpleAccountId;
    }
}
