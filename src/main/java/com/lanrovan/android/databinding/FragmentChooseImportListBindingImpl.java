/*
 * Binds the import-list fragment layout by locating the list view and the bank status text by id
 * under a tagged root RelativeLayout. No view is bound to a variable, so after the initial
 * invalidate executeBindings only clears the dirty flag. The two views reach callers solely
 * through the superclass fields.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.R;

public class FragmentChooseImportListBindingImpl extends FragmentChooseImportListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor: listview is slot 1 and
        // bank_status_view is slot 2.
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.bank_status_view, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentChooseImportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the tagged root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentChooseImportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ListView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker that mapBindings used to find the root, once the root is held in
        // rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, so hasPendingBindings returns true until the first
                // executeBindings pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen under one lock, so a flag set in the meantime
            // survives to the next pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
