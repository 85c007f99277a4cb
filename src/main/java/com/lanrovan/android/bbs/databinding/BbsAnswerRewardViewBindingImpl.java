/*
 * Binds a user info object to the reward layout's avatar and balance text. setUserInfo and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits under the lock. When bit 0x1 or 0x2 is set, it builds a label from the coin count and
 * a formatted avatar URL and sets both on their views. The input, submit, close and tag views are
 * only located here, by ID, and passed to the base class; no data is bound to them.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.bbs.BR;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;

public class BbsAnswerRewardViewBindingImpl extends BbsAnswerRewardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.answer_head_root_view, 3);
        sViewsWithIds.put(R.id.bbs_reward_item_container, 4);
        sViewsWithIds.put(R.id.bbs_reward_num_et, 5);
        sViewsWithIds.put(R.id.bbs_reward_error_hint_tv, 6);
        sViewsWithIds.put(R.id.reward_sumbit_view, 7);
        sViewsWithIds.put(R.id.reward_close_img, 8);
    }

    // views
    @NonNull
    private final LinearLayout headRootView;
    @NonNull
    private final AppCompatTextView balanceText;

    public BbsAnswerRewardViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, and the private constructor reads each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BbsAnswerRewardViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (answer_head_root_view) becomes rootLayout and slot 6 (bbs_reward_error_hint_tv)
        // becomes coinsText. Slot 0 is kept privately as headRootView.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (android.support.v7.widget.AppCompatTextView) bindings[6]
                , (com.google.android.flexbox.FlexboxLayout) bindings[4]
                , (com.lanrovan.android.bbs.lib.profession.widget.clearabletext.ClearableEditText) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
        this.headRootView = (LinearLayout) bindings[0];
        this.headRootView.setTag(null);
        // The coin label is written to this slot-2 view, not to coinsText.
        this.balanceText = (AppCompatTextView) bindings[2];
        this.balanceText.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // The first pass binds with a null user, so the label shows zero coins.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x2 triggers the same full pass as a new user, because
            // executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.data returns false and leaves the user unchanged.
        if (BR.data == variableId) {
            setUserInfo((RewardUserInfoEntity.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable RewardUserInfoEntity.DataBean UserInfo) {
        this.userInfo = UserInfo;
        synchronized (this) {
            // Bit 0x1 is set under the lock that executeBindings holds while it copies and zeroes
            // the bits, so a set during a pass stays pending for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity.DataBean userInfo
        com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity.DataBean userInfo = this.userInfo;
        // field com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity.DataBean userInfo headImgUrl
        java.lang.String userInfoHeadImgUrl = null;
        // field com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity.DataBean userInfo coins
        int userInfoCoins = 0;
        // field integer currentUserInfoCoins
        java.lang.String integerCurrentUserInfoCoins = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Example: a null user leaves coins at 0 and the URL null. The label then ends in "0",
            // and formatImageUrl receives null.
            if (userInfo != null) {
                // read com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity.DataBean userInfo coins
                userInfoCoins = userInfo.getCoins();
                // read com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity.DataBean userInfo headImgUrl
                userInfoHeadImgUrl = userInfo.getHeadImgUrl();
            }


            // read String.valueOf(coins)
            integerCurrentUserInfoCoins = java.lang.String.valueOf(userInfoCoins);
            // read com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils.formatImageUrl(headImgUrl)
            userInfoHeadImgUrl = com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils.formatImageUrl(userInfoHeadImgUrl);

            // read ("我的铜钱：" + coins)
            integerCurrentUserInfoCoins = ("我的铜钱：" + integerCurrentUserInfoCoins);
        }
        // Both views are set in the same pass, so the label and the avatar always come from the
        // same user object. Example: 120 coins gives the fixed prefix followed by "120".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, integerCurrentUserInfoCoins);
            com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters.setImageUrl(this.avatarView, userInfoHeadImgUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable local fields, so field changes never cause a rebind here.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
