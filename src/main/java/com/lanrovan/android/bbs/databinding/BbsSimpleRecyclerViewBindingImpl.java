/*
 * Wires up the refreshable list layout, which has no bound variables. mapBindings finds the tagged
 * root at slot 0 and finds the refresh layout and the list by id at slots 1 and 2, and the
 * constructor hands all three to the parent. Because there are no variables, a binding pass only
 * clears the dirty flags, which is what lets hasPendingBindings turn false after a pass.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;
import com.lanrovan.android.bbs.lib.profession.widget.multistate.BBSMultiStateView;
import com.lanrovan.android.bbs.lib.profession.widget.recyclerview.refreshlayout.RecyclerRefreshLayout;

public class BbsSimpleRecyclerViewBindingImpl extends BbsSimpleRecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The ids mapped here fill the slots the constructor casts: slot 1 to
        // RecyclerRefreshLayout and slot 2 to BBSRecyclerView.
        viewIdMap.put(R.id.refresh_layout, 1);
        viewIdMap.put(R.id.bbs_recycler_view, 2);
    }

    public BbsSimpleRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private BbsSimpleRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BBSMultiStateView) bindings[0]
            , (BBSRecyclerView) bindings[2]
            , (RecyclerRefreshLayout) bindings[1]
            );
        // Only the root carried a binding tag; the two children were found by id and have no tag
        // to clear.
        this.multiStateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored and the id is not checked, so this returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
