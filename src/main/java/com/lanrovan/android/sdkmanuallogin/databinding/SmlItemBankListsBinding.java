/*
 * Declares the typed views of one bank list row and a bindable BankViewModel field that subclasses
 * fill and read. Every view reference is final and set once in the constructor from the values a
 * subclass passes in.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;

public abstract class SmlItemBankListsBinding extends ViewDataBinding {
  @NonNull
  public final SmlDraweeView logoView;

  @NonNull
  public final CTextView nameView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView checkIcon;

  @Bindable
  protected BankViewModel bankViewModel;

  protected SmlItemBankListsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, SmlDraweeView logoView, CTextView nameView, View dividerView,
      ImageView checkIcon) {
    super(bindingComponent, root, localFieldCount);
    this.logoView = logoView;
    this.nameView = nameView;
    this.dividerView = dividerView;
    this.checkIcon = checkIcon;
  }

}
