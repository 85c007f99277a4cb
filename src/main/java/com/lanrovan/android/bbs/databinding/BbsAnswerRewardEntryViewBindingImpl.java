/*
 * Binds a BBSRewardList to the reward entry views by switching two visibilities. setRewardList and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits under the lock. When bit 0x1 or 0x2 is set, it works out whether the list is
 * empty and shows either the title or the tag row. localFieldCount is 0, so a change inside the
 * list shows only after setRewardList or invalidateAll runs again.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

public class BbsAnswerRewardEntryViewBindingImpl extends BbsAnswerRewardEntryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button's ID to slot 3, so mapBindings places that view at bindings[3], which the
     * constructor passes on as rewardButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reward_btn, 3);
    }

    public BbsAnswerRewardEntryViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots, matching indices 0 to 3 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BbsAnswerRewardEntryViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            );
        // Tags are cleared only on the three views with no ID entry; the constructor leaves the
        // button's tag as it is.
        this.rootLayout.setTag(null);
        this.rewardTitleView.setTag(null);
        this.rewardTagsLayout.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even if setRewardList is never called, so the visibilities
        // start out computed for a null list.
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

    /**
     * Accepts only BR.data and returns false for any other id, leaving the binding unchanged. A
     * value of the wrong type for BR.data throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setRewardList((BBSRewardList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardList(@Nullable BBSRewardList RewardList) {
        this.rewardList = RewardList;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings holds while it copies and
            // zeroes the bits. A set that arrives after the copy stays pending for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList.DataBean dataBean
        com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList.DataBean dataBean = null;
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList rewardList
        com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList rewardList = this.rewardList;
        int rewardTitleViewVisibility = View.VISIBLE;
        boolean dataBeanIsNull = false;
        boolean rewardListIsEmpty = false;
        int rewardTagsLayoutVisibility = View.VISIBLE;

        // Bits 0x4 through 0x80 are set only on the local copy, to pick branches within this pass.
        // They never reach mDirtyFlags.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rewardList != null) {
                // read rewardList.data
                dataBean = rewardList.getData();
            }
            dataBeanIsNull = (dataBean) == (null);
        if((dirtyFlags & 0x3L) != 0) {
            if(dataBeanIsNull) {
                    dirtyFlags |= 0x8L;
            } else {
                    dirtyFlags |= 0x4L;
            }
        }
        }

        // the count is only read when the data bean is present
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: a data bean with count 0 gives empty, and count 5 gives not empty.
            rewardListIsEmpty = ((dataBean != null) ? (dataBean.getCount()) : (0)) == 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A null list, or a list whose data is null, counts as empty. With a null list, the
            // title is visible and the tags are GONE.
            if (dataBeanIsNull) {
                rewardListIsEmpty = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(rewardListIsEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // the title is shown and the tags are hidden when there are no rewards
            rewardTagsLayoutVisibility = ((rewardListIsEmpty) ? (View.GONE) : (View.VISIBLE));
            rewardTitleViewVisibility = ((rewardListIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        // Both views are set in the same step, so after any pass exactly one of the two is
        // visible.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rewardTitleView.setVisibility((rewardTitleViewVisibility));
            this.rewardTagsLayout.setVisibility((rewardTagsLayoutVisibility));
        }
    }

    /**
     * Always false, because the layout has no observable local fields (localFieldCount is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardList
        flag 1 (0x2L): null
        flag 2 (0x4L): !dataBeanIsNull
        flag 3 (0x8L): dataBeanIsNull
        flag 4 (0x10L): !rewardListIsEmpty
        flag 5 (0x20L): rewardListIsEmpty
        flag 6 (0x40L): !rewardListIsEmpty
        flag 7 (0x80L): rewardListIsEmpty
    flag mapping end*/
}
