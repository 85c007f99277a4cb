/*
 * Declares typed handles for the reward submit layout (a root, a text, a progress container and a
 * progress bar) plus one bindable submit state of type RewardSumbitView.SumbitState. Callers
 * inflate the layout through DataBindingUtil and pass the state to setSubmitState, which a
 * subclass implements. The constructor fixes the four view fields, and they are final.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.reward.views.RewardSumbitView;

public abstract class BbsRewardSumbitViewBinding extends ViewDataBinding {
    @NonNull

    public final LinearLayout rootLayout;
    @NonNull

    public final AppCompatTextView submitText;
    @NonNull

    public final RelativeLayout progressContainer;
    @NonNull

    public final ProgressBar progressBar;
    /**
     * Null until setSubmitState is called, and stored here so the subclass's binding pass can read
     * it.
     */
    @Bindable

    protected RewardSumbitView.SumbitState submitState;

    protected BbsRewardSumbitViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         LinearLayout rootLayout, AppCompatTextView submitText, RelativeLayout progressContainer,
                                         ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.submitText = submitText;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
    }

    public abstract void setSubmitState(@Nullable RewardSumbitView.SumbitState submitState);

    /**
     * Delegates with DataBindingUtil's default binding component, so only that component's
     * adapters apply.
     */
    @NonNull
    public static BbsRewardSumbitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding that DataBindingUtil.inflate builds for bbs_reward_sumbit_view. Root and
     * attachToRoot go to the inflater unchanged; when attachToRoot is false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static BbsRewardSumbitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BbsRewardSumbitViewBinding) DataBindingUtil.inflate(inflater, R.layout.bbs_reward_sumbit_view, root, attachToRoot, bindingComponent);
    }
}
