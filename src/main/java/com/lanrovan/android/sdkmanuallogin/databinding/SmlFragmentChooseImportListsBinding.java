/*
 * Holds the two typed views of a list layout, a status TextView and a ListView, with no bindable
 * variables; the Impl subclass supplies both from its mapBindings array and passes zero observed
 * slots.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public abstract class SmlFragmentChooseImportListsBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankStatusText;

  @NonNull
  public final ListView listView;

  protected SmlFragmentChooseImportListsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView bankStatusText, ListView listView) {
    // Both references are final and set only here.
    super(bindingComponent, root, localFieldCount);
    this.bankStatusText = bankStatusText;
    this.listView = listView;
  }
}
