/*
 * Declares a section that holds a label and three email list rows. Each row is an
 * ItemEamilListBinding with its own text, icon resource and listener. The section itself also
 * holds a bound ImportViewModel and ImportClickListener.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;

public abstract class ItemOtherEmailBinding extends ViewDataBinding {

    @NonNull
    public final CTextView label;

    /**
     * Each row is a full binding object, so its text, listener and icon resource can be set on the
     * row directly.
     */
    @NonNull
    public final ItemEamilListBinding leadInItem;

    @NonNull
    public final ItemEamilListBinding emailItem;

    @NonNull
    public final ItemEamilListBinding otherItem;


    protected ItemOtherEmailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    CTextView label, ItemEamilListBinding leadInItem, ItemEamilListBinding emailItem, ItemEamilListBinding otherItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.leadInItem = leadInItem;
        this.emailItem = emailItem;
        this.otherItem = otherItem;
    }

    /**
     * Bound view model for the section, kept apart from the rows' own values.
     */
    @Bindable
    protected ImportViewModel viewModel;

    @Bindable
    protected ImportClickListener listener;

}
