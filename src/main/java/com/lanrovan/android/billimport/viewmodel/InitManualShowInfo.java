package com.lanrovan.android.billimport.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lanrovan.android.BR;

/**
 * One row of a manual card form: its label (valueText), what is entered or chosen (editText), the
 * hint while empty, whether the row takes taps, and whether a divider follows it.
 */
public class InitManualShowInfo extends BaseObservable {
    private String valueText;
    private String editText;
    private String editHint;
    private boolean enabled = true;
    private boolean showDivider = true;

    public InitManualShowInfo(String valueText, String editHint) {
        this.valueText = valueText;
        this.editHint = editHint;
    }

    @Bindable
    public String getValueText() {
        return valueText;
    }

    @Bindable
    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
        notifyPropertyChanged(BR.editText);
    }

    @Bindable
    public String getEditHint() {
        return editHint;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
