/*
 * Binds one award entry to an avatar image. setAwardItem and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings copies and clears those bits under the lock. When bit 0x1
 * or 0x2 is set, it reads the head image string and hands it to BBSBindingAdapters.setImageUrl.
 * Nothing inside the item is observed, so a changed head image shows only after setAwardItem or
 * invalidateAll runs again.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

public class BbsAnswerRewardHeadImgViewBindingImpl extends BbsAnswerRewardHeadImgViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public BbsAnswerRewardHeadImgViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the RelativeLayout root kept here privately, and slot 1 is the
        // avatar passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BbsAnswerRewardHeadImgViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // Runs a first binding pass so that the avatar is set before any item arrives, in that
        // case with a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2. executeBindings tests the mask 0x3, so this
                // works the same as a new item.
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
        // Only BR.data is accepted; any other id returns false. A value for BR.data that is not an
        // AwardListBean fails the cast.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setAwardItem((BBSRewardList.DataBean.AwardListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAwardItem(@Nullable BBSRewardList.DataBean.AwardListBean AwardItem) {
        this.awardItem = AwardItem;
        synchronized(this) {
            // Bit 0x1 is set under the lock that executeBindings holds while it copies and zeroes
            // the bits.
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
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList.DataBean.AwardListBean awardItem
        com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList.DataBean.AwardListBean awardItem = this.awardItem;
        // field com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList.DataBean.AwardListBean awardItem headImg
        java.lang.String awardItemHeadImg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the URL null, and that null is still passed to setImageUrl
                // below.
                if (awardItem != null) {
                    // read com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList.DataBean.AwardListBean awardItem headImg
                    awardItemHeadImg = awardItem.getHeadImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters.setImageUrl(this.avatarView, awardItemHeadImg);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable local fields, so this never requests a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): awardItem
        flag 1 (0x2L): null
    flag mapping end*/
}
