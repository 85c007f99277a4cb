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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;

/**
 * Binding for one answer row of the question page: its author, its text, and the comment and like
 * buttons.
 */
public abstract class BbsWidgetQuestionDetailAnswerContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout userInfo;
    @NonNull
    public final TextView answerContent;
    @NonNull
    public final LinearLayout commentButton;
    @NonNull
    public final LinearLayout likeButton;
    @NonNull
    public final ImageView likeIcon;
    @Bindable
    protected BBSQuestionDetailContent.DataBean answer;

    protected BbsWidgetQuestionDetailAnswerContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                          LinearLayout userInfo, TextView answerContent, LinearLayout commentButton,
                                                          LinearLayout likeButton, ImageView likeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.userInfo = userInfo;
        this.answerContent = answerContent;
        this.commentButton = commentButton;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
    }

    public abstract void setAnswer(@Nullable BBSQuestionDetailContent.DataBean answer);

    @NonNull
    public static BbsWidgetQuestionDetailAnswerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BbsWidgetQuestionDetailAnswerContentBinding) DataBindingUtil.inflate(inflater, R.layout.bbs_widget_question_detail_answer_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
