/*
 * Declares the typed handles for the reward layout, plus one bindable user info object. The
 * handles cover a root, a text view, a tag row, an amount input, a close image, a submit view and
 * an avatar. Callers inflate through DataBindingUtil and pass a RewardUserInfoEntity.DataBean to
 * setUserInfo. The concrete subclass then fills the avatar and a coin balance text from that
 * object. The constructor assigns all seven view fields once, and they are final.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.widget.clearabletext.ClearableEditText;
import com.lanrovan.android.bbs.nano.reward.model.RewardUserInfoEntity;
import com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView;

public abstract class BbsAnswerRewardViewBinding extends ViewDataBinding {
    @NonNull

    public final LinearLayout rootLayout;
    @NonNull

    public final AppCompatTextView coinsText;
    @NonNull

    public final FlexboxLayout tagsLayout;
    @NonNull

    public final ClearableEditText amountInput;
    @NonNull

    public final ImageView closeButton;
    @NonNull

    public final RewardSumbitView submitView;
    @NonNull

    public final SimpleDraweeView avatarView;
    /**
     * Null until setUserInfo is called. The binding pass treats null as zero coins and a null
     * avatar URL.
     */
    @Bindable

    protected RewardUserInfoEntity.DataBean userInfo;

    protected BbsAnswerRewardViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         LinearLayout rootLayout, AppCompatTextView coinsText, FlexboxLayout tagsLayout, ClearableEditText amountInput,
                                         ImageView closeButton, RewardSumbitView submitView, SimpleDraweeView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.coinsText = coinsText;
        this.tagsLayout = tagsLayout;
        this.amountInput = amountInput;
        this.closeButton = closeButton;
        this.submitView = submitView;
        this.avatarView = avatarView;
    }

    public abstract void setUserInfo(@Nullable RewardUserInfoEntity.DataBean userInfo);

    /**
     * Delegates with the default binding component from DataBindingUtil, so only that component's
     * adapters apply.
     */
    @NonNull
    public static BbsAnswerRewardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding that DataBindingUtil.inflate creates for bbs_answer_reward_view. When
     * attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    public static BbsAnswerRewardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BbsAnswerRewardViewBinding)DataBindingUtil.inflate(inflater, R.layout.bbs_answer_reward_view, root, attachToRoot, bindingComponent);
    }
}
