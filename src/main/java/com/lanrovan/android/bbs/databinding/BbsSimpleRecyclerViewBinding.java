/*
 * Holds the three views of a refreshable list layout, a multi-state container, a refresh layout
 * and a list, as final fields set once by the constructor; the subclass supplies them from its
 * bindings array.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;
import com.lanrovan.android.bbs.lib.profession.widget.multistate.BBSMultiStateView;
import com.lanrovan.android.bbs.lib.profession.widget.recyclerview.refreshlayout.RecyclerRefreshLayout;

public abstract class BbsSimpleRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final BBSMultiStateView multiStateView;
    @NonNull
    public final BBSRecyclerView recyclerView;
    @NonNull
    public final RecyclerRefreshLayout refreshLayout;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
     * the shown subclass passes 0.
     */
    protected BbsSimpleRecyclerViewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , BBSMultiStateView multiStateView
        , BBSRecyclerView recyclerView
        , RecyclerRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
