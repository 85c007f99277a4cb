/*
 * Binds a submit state to a label and a progress bar. setSubmitState or setVariable stores the
 * state, raises bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll raises bit 0x2.
 * A later executeBindings pass turns the state into a label text and a progress-bar visibility,
 * and rewrites both whenever either bit is set. The flags are guarded by the instance lock, and
 * executeBindings takes and clears them in one step, so a state set during a pass leaves a bit
 * behind and schedules another pass.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView;

public class BbsRewardSumbitViewBindingImpl extends BbsRewardSumbitViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // This view is found by id and stored at slot 3, while the root and the two tagged
        // children fill slots 0 to 2, matching the casts in the private constructor.
        viewIdMap.put(R.id.answer_head_root_view, 3);
    }

    public BbsRewardSumbitViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private BbsRewardSumbitViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ProgressBar) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views; the view found by id
        // is not among them.
        this.submitText.setTag(null);
        this.progressContainer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes both views even if no state is ever set.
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
        if (BR.submitState == variableId) {
            setSubmitState((com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView.SumbitState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmitState(@Nullable com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView.SumbitState SumbitState) {
        this.submitState = SumbitState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String submitLabel = null;
        RewardSumbitView.SumbitState submitState = this.submitState;
        int progressVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null state is unequal to LOADING, so null and every other state take the
            // not-loading side: LOADING gives the first label and VISIBLE, anything else gives the
            // second label and GONE.
            boolean loading = RewardSumbitView.SumbitState.LOADING == submitState;
            if((dirtyFlags & 0x3L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            submitLabel = loading ? "\u8d5e\u8d4f\u4e2d" : "\u786e\u8ba4\u8d5e\u8d4f";
            // the progress bar is only shown while the reward is being submitted
            progressVisibility = loading ? View.VISIBLE : View.GONE;
        }
        // Uses the same mask as above, so the views are written only on a pass where label and
        // visibility were just computed, never with the null and zero defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.submitText, submitLabel);
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every bit starts set. The constructor's invalidateAll() call replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
