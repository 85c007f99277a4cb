/*
 * Row holder for a data binding, using the binding's root view as the item view and keeping the
 * binding for later rebinding.
 */
package com.lanrovan.android.ccm.recyclerview;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding>
        extends RecyclerView.ViewHolder {

    protected final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
