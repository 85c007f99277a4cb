package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;

import com.lanrovan.lib.common.utils.StrUtils;

/**
 * The texts and icons of the bill import screen's rows: email import, manual card, other import
 * and the quick mail services.
 */
public class ImportViewModel extends BaseObservable {
    public String importEmailTitle;
    public String importEmailDesc;
    public String emailTag;
    public int emailTagColor;
    public String manualCardTitle;
    public String manualCardDesc;
    public String manualCardTag;
    public String otherName;
    public String otherDesc;
    public String otherTag;
    public String mail163Suffix;
    public int mail163Icon;
    public String mail126Suffix;
    public int mail126Icon;
    public String qqMailSuffix;
    public int qqMailIcon;

    public boolean hasEmailTag() {
        return !StrUtils.isEmpty(emailTag);
    }

    public boolean hasManualCardTag() {
        return !StrUtils.isEmpty(manualCardTag);
    }

    public boolean isOtherTagVisiable() {
        return !StrUtils.isEmpty(otherTag);
    }
}
