package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * The four tiles of other bills (loans, living costs ...) on the bill import screen.
 */
public class ImportOtherImportModel extends BaseObservable {
    private final InitOtherBillItemInfo firstBillItem;
    private final InitOtherBillItemInfo secondBillItem;
    private final InitOtherBillItemInfo thirdBillItem;
    private final InitOtherBillItemInfo fourthBillItem;

    public ImportOtherImportModel(InitOtherBillItemInfo firstBillItem, InitOtherBillItemInfo secondBillItem,
                                  InitOtherBillItemInfo thirdBillItem, InitOtherBillItemInfo fourthBillItem) {
        this.firstBillItem = firstBillItem;
        this.secondBillItem = secondBillItem;
        this.thirdBillItem = thirdBillItem;
        this.fourthBillItem = fourthBillItem;
    }

    @Bindable
    public InitOtherBillItemInfo getFirstBillItem() {
        return firstBillItem;
    }

    @Bindable
    public InitOtherBillItemInfo getSecondBillItem() {
        return secondBillItem;
    }

    @Bindable
    public InitOtherBillItemInfo getThirdBillItem() {
        return thirdBillItem;
    }

    @Bindable
    public InitOtherBillItemInfo getFourthBillItem() {
        return fourthBillItem;
    }
}
