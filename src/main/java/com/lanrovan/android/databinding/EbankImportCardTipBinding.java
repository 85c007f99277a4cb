/*
 * Declares the tip layout's binding, which exposes one view, the divider, supplied by the
 * implementation's constructor, and has no bindable variables.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class EbankImportCardTipBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    protected EbankImportCardTipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
    }
}
