/*
 * Declares the typed view handles and the one bindable reward list for the reward entry layout,
 * and inflates that layout through DataBindingUtil. Callers inflate the layout, then pass a
 * BBSRewardList to setRewardList. The concrete subclass reads that list during its binding pass
 * and uses it to switch the visibility of the title and the tag row. The constructor fills the
 * four view fields once, and they are final.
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

import com.google.android.flexbox.FlexboxLayout;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

public abstract class BbsAnswerRewardEntryViewBinding extends ViewDataBinding {
    @NonNull

    public final LinearLayout rootLayout;
    @NonNull

    public final AppCompatTextView rewardTitleView;
    @NonNull

    public final AppCompatTextView rewardButton;
    @NonNull

    public final FlexboxLayout rewardTagsLayout;
    /**
     * The subclass setter stores the list here and its binding pass reads it from here. It stays
     * null until setRewardList is called.
     */
    @Bindable

    protected BBSRewardList rewardList;

    protected BbsAnswerRewardEntryViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                              LinearLayout rootLayout, AppCompatTextView rewardTitleView, AppCompatTextView rewardButton, FlexboxLayout rewardTagsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.rewardTitleView = rewardTitleView;
        this.rewardButton = rewardButton;
        this.rewardTagsLayout = rewardTagsLayout;
    }

    public abstract void setRewardList(@Nullable BBSRewardList rewardList);

    /**
     * Delegates with DataBindingUtil's default binding component, so only that component's
     * adapters apply.
     */
    @NonNull
    public static BbsAnswerRewardEntryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root and attachToRoot unchanged to DataBindingUtil.inflate. When attachToRoot is
     * false, root only supplies layout parameters.
     */
    @NonNull
    public static BbsAnswerRewardEntryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BbsAnswerRewardEntryViewBinding)DataBindingUtil.inflate(inflater, R.layout.bbs_answer_reward_entry_view, root, attachToRoot, bindingComponent);
    }
}
