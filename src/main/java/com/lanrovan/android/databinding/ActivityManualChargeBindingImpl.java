/*
 * Binds the manual-charge screen layout by finding its ten id-registered views plus the root, and
 * passes them to the superclass as typed fields. The constructor maps the view tree once, clears
 * the root's tag, attaches itself to the root and marks the binding dirty. executeBindings then
 * only consumes the dirty flags, because no view takes a value from a variable. The one variable,
 * a search click listener, is only stored.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.page.SearchClickListener;
import com.lanrovan.android.billimport.ui.CTextView;

public class ActivityManualChargeBindingImpl extends ActivityManualChargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the array that mapBindings fills. The slot
        // numbers must match the indices cast in the private constructor: for example, rlTitle
        // lands in slot 1 and is passed on as the RelativeLayout.
        sViewsWithIds.put(R.id.rlTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.creaditcard_ly, 4);
        sViewsWithIds.put(R.id.creadit_tri, 5);
        sViewsWithIds.put(R.id.loanbill_ly, 6);
        sViewsWithIds.put(R.id.loan_tri, 7);
        sViewsWithIds.put(R.id.lifebill_ly, 8);
        sViewsWithIds.put(R.id.life_tri, 9);
        sViewsWithIds.put(R.id.fragment_munual_charge, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityManualChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eleven slots: slot 0 is the tagged root layout and slots 1 to 10 are the ids
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityManualChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (CTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding marker that mapBindings used to locate the root, so the view keeps no
        // layout tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the clickListener variable id is accepted, and any other id returns false. A value
        // of another type fails the cast with a ClassCastException.
        if (BR.clickListener == variableId) {
            setSearchClickListener((SearchClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchClickListener(@Nullable SearchClickListener SearchClickListener) {
        // Only stores the listener in the superclass field. It sets no dirty bit and requests no
        // rebind, so executeBindings reads nothing from it.
        this.searchClickListener = SearchClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a flag set by another thread in
            // between is kept for the next pass.
            dirtyFlags = mDirtyFlags;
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
