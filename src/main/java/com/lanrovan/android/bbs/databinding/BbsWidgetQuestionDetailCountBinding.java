package com.lanrovan.android.bbs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lanrovan.android.bbs.R;

/**
 * Binding for the question's count row: answer and follower counts and the follow button.
 */
public abstract class BbsWidgetQuestionDetailCountBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox followButton;
    @Bindable
    protected String answerCount;
    @Bindable
    protected String followCount;
    @Bindable
    protected boolean followed;

    protected BbsWidgetQuestionDetailCountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                  CheckBox followButton) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
    }

    public abstract void setAnswerCount(@Nullable String answerCount);

    public abstract void setFollowCount(@Nullable String followCount);

    public abstract void setFollowed(boolean followed);

    public boolean getFollowed() {
        return followed;
    }

    @NonNull
    public static BbsWidgetQuestionDetailCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BbsWidgetQuestionDetailCountBinding) DataBindingUtil.inflate(inflater, R.layout.bbs_widget_question_detail_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
