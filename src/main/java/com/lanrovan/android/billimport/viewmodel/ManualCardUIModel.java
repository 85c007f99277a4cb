package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;

/**
 * The rows of the manual card form: four entries and three choices.
 */
public class ManualCardUIModel extends BaseObservable {
    private final InitManualShowInfo firstEditInfo;
    private final InitManualShowInfo secondEditInfo;
    private final InitManualShowInfo thirdEditInfo;
    private final InitManualShowInfo fourthEditInfo;
    private final InitManualShowInfo firstTextInfo;
    private final InitManualShowInfo secondTextInfo;
    private final InitManualShowInfo thirdTextInfo;

    public ManualCardUIModel(InitManualShowInfo firstEditInfo, InitManualShowInfo secondEditInfo,
                             InitManualShowInfo thirdEditInfo, InitManualShowInfo fourthEditInfo,
                             InitManualShowInfo firstTextInfo, InitManualShowInfo secondTextInfo,
                             InitManualShowInfo thirdTextInfo) {
        this.firstEditInfo = firstEditInfo;
        this.secondEditInfo = secondEditInfo;
        this.thirdEditInfo = thirdEditInfo;
        this.fourthEditInfo = fourthEditInfo;
        this.firstTextInfo = firstTextInfo;
        this.secondTextInfo = secondTextInfo;
        this.thirdTextInfo = thirdTextInfo;
    }

    public InitManualShowInfo getFirstEditInfo() {
        return firstEditInfo;
    }

    public InitManualShowInfo getSecondEditInfo() {
        return secondEditInfo;
    }

    public InitManualShowInfo getThirdEditInfo() {
        return thirdEditInfo;
    }

    public InitManualShowInfo getFourthEditInfo() {
        return fourthEditInfo;
    }

    public InitManualShowInfo getFirstTextInfo() {
        return firstTextInfo;
    }

    public InitManualShowInfo getSecondTextInfo() {
        return secondTextInfo;
    }

    public InitManualShowInfo getThirdTextInfo() {
        return thirdTextInfo;
    }
}
