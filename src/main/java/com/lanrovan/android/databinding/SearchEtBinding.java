/*
 * Abstract base for a layout whose only variable is a SearchClickListener; it declares no
 * observable fields and leaves listener handling to its subclass.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanrovan.android.billimport.listener.page.SearchClickListener;

public abstract class SearchEtBinding extends ViewDataBinding {
  protected SearchEtBinding(
    DataBindingComponent bindingComponent,
    View root,
    int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
  }
  @Bindable
  protected SearchClickListener mClickListener;
}
