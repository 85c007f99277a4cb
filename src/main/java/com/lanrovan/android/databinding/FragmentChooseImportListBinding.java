/*
 * Declares the binding for the import-list fragment layout. It exposes the bank status text and
 * the list view as final fields, set once in the constructor, and has no bindable variables.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public abstract class FragmentChooseImportListBinding extends ViewDataBinding {
    @NonNull
    public final TextView bankStatusView;
    @NonNull
    public final ListView listView;

    protected FragmentChooseImportListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView bankStatusView
        , ListView listView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bankStatusView = bankStatusView;
        this.listView = listView;
    }
}
