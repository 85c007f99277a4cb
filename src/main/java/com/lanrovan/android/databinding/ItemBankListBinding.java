/*
 * Declares the bank-list row binding: logo, name, divider and arrow views, plus two bindable
 * variables. The BankViewModel supplies the displayed data and the ImportClickListener receives
 * row clicks; the implementation wires both.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;

public abstract class ItemBankListBinding extends ViewDataBinding {
    @NonNull
    public final SmlDraweeView bankLogo;
    @NonNull
    public final CTextView bankName;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView rightArrow;

    /**
     * Observed by the implementation in slot 0, so replacing it or announcing BR._all refreshes
     * the logo and the name.
     */
    @Bindable
    protected BankViewModel viewModel;
    /**
     * Not observed for changes. The implementation reads it when a click happens, so replacing it
     * needs no rebind.
     */
    @Bindable
    protected ImportClickListener clickListener;

    protected ItemBankListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SmlDraweeView bankLogo
        , CTextView bankName
        , View divider
        , ImageView rightArrow
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bankLogo = bankLogo;
        this.bankName = bankName;
        this.divider = divider;
        this.rightArrow = rightArrow;
    }

}
