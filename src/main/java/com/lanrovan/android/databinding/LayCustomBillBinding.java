/*
 * Abstract base for a layout that shows four included custom-bill items driven by one
 * ImportOtherImportModel. It passes the root and local field count to ViewDataBinding and keeps
 * the four included bindings in final public fields. The model setter and the binding work are
 * left to the concrete subclass.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel;

public abstract class LayCustomBillBinding extends ViewDataBinding {
  protected LayCustomBillBinding(
    DataBindingComponent bindingComponent,
    View root,
    int localFieldCount,
    ItemCustomBillBinding billItemOne,
    ItemCustomBillBinding billItemTwo,
    ItemCustomBillBinding billItemThree,
    ItemCustomBillBinding billItemFour) {
      super(bindingComponent, root, localFieldCount);
        this.billItemOne = billItemOne;
        this.billItemTwo = billItemTwo;
        this.billItemThree = billItemThree;
        this.billItemFour = billItemFour;
  }
  /**
   * Written by setModel in the subclass and read once at the start of each binding pass.
   */
  @Bindable
  protected ImportOtherImportModel mModel;
  @NonNull
  public final ItemCustomBillBinding billItemOne;
  @NonNull
  public final ItemCustomBillBinding billItemTwo;
  @NonNull
  public final ItemCustomBillBinding billItemThree;
  @NonNull
  public final ItemCustomBillBinding billItemFour;
}
