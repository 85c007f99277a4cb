/*
 * Declares the editable manual-card row's typed views and its bindable showInfo model. The
 * implementation subclass fills the views from the mapped tree and decides how showInfo drives
 * them.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

public abstract class BlItemManualCardEditBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final EditText editText;
    @NonNull
    public final RelativeLayout clickLayout;
    @NonNull
    public final CTextView valueText;

    /**
     * Holds the row's display model. It is replaced only through setShowInfo, whose implementation
     * also registers for the model's property changes.
     */
    @Bindable
    protected InitManualShowInfo showInfo;

    protected BlItemManualCardEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        , EditText editText
        , RelativeLayout clickLayout
        , CTextView valueText
        ) {
        // localFieldCount sizes the observable slots that ViewDataBinding tracks. The views are
        // assigned after super so they can stay final.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.editText = editText;
        this.clickLayout = clickLayout;
        this.valueText = valueText;
    }
    public abstract void setShowInfo(@Nullable InitManualShowInfo showInfo);

}
