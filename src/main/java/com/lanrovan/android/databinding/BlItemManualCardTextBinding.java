/*
 * Declares the read-only manual-card row's views and its bindable showInfo model: an arrow, a
 * divider, a hint text, the clickable root and a value text. The implementation pushes the model
 * into these views.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

public abstract class BlItemManualCardTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RelativeLayout clickLayout;
    @NonNull
    public final CTextView valueText;

    /**
     * Display model for the row. It is replaced through setShowInfo, whose implementation also
     * observes it for property changes.
     */
    @Bindable
    protected InitManualShowInfo showInfo;

    protected BlItemManualCardTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView arrowRight
        , View divider
        , TextView hintText
        , RelativeLayout clickLayout
        , CTextView valueText
        ) {
        // localFieldCount comes from the subclass and sizes the observable slots. The view fields
        // are final and set once here.
        super(bindingComponent, root, localFieldCount);
        this.arrowRight = arrowRight;
        this.divider = divider;
        this.hintText = hintText;
        this.clickLayout = clickLayout;
        this.valueText = valueText;
    }
    public abstract void setShowInfo(@Nullable InitManualShowInfo showInfo);

}
