package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * The user's cards and loans on the debt home.
 */
@Keep
public class CardHome implements CCMObjectConvertable<CardHome> {
    private ArrayList<CardInfoHomeBean> cardList;

    public ArrayList<CardInfoHomeBean> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<CardInfoHomeBean> cardList) {
        this.cardList = cardList;
    }

    @Override
    public CardHome fromJson(String json) {
        return new Gson().fromJson(json, CardHome.class);
    }

    /**
     * One card or loan: importType 4 is a loan, 2 a card entered by hand.
     */
    @Keep
    public static class CardInfoHomeBean {
        private long accountId;
        private String bankName;
        private String cardNo;
        private int importType;
        private int repaymentStatus;

        public long getAccountId() {
            return accountId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getImportType() {
            return importType;
        }

        public int getRepaymentStatus() {
            return repaymentStatus;
        }

        @Override
        public String toString() {
            return bankName + " " + cardNo;
        }
    }
}
