/*
 * Abstract base for a layout with no variables and no observable fields; it passes root and field
 * count straight to ViewDataBinding.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SpareLyBinding extends ViewDataBinding {
  protected SpareLyBinding(
    DataBindingComponent bindingComponent,
    View root,
    int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
  }
}
