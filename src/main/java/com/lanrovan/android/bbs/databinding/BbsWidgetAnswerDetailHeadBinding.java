/*
 * Declares the ten views of an answer-detail header, covering the follow button, question link,
 * user block, description, title and arrow, together with the bindable BBSAnswerDetail.DataBean
 * they are filled from. The subclass receives the views from its bindings array and supplies
 * setDataBean, which observes the bean and rebinds. The two static inflate methods create a
 * binding for layout bbs_widget_answer_detail_head through DataBindingUtil and cast it to this
 * type.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;

public abstract class BbsWidgetAnswerDetailHeadBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView followView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView goQuestionView;
    @NonNull
    public final RelativeLayout goQuestionLayout;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final SimpleDraweeView avatarView;
    @NonNull
    public final AppCompatTextView descView;
    @NonNull
    public final RelativeLayout userInfoLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView arrowView;
    /**
     * Set through setDataBean, which in the shown subclass also registers a listener on the bean
     * so that a whole-object change notification rebinds the header.
     */
    @Bindable
    protected com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail.DataBean dataBean;

    /**
     * The parameter order is the order in which the subclass passes its cast bindings slots, so
     * the two lists must change together.
     */
    protected BbsWidgetAnswerDetailHeadBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , AppCompatTextView followView
        , CardView cardView
        , AppCompatTextView goQuestionView
        , RelativeLayout goQuestionLayout
        , AppCompatTextView nameView
        , SimpleDraweeView avatarView
        , AppCompatTextView descView
        , RelativeLayout userInfoLayout
        , AppCompatTextView titleView
        , AppCompatImageView arrowView
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.followView = followView;
        this.cardView = cardView;
        this.goQuestionView = goQuestionView;
        this.goQuestionLayout = goQuestionLayout;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.descView = descView;
        this.userInfoLayout = userInfoLayout;
        this.titleView = titleView;
        this.arrowView = arrowView;
    }
    public abstract void setDataBean(@Nullable com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail.DataBean dataBean);
    @NonNull
    public static BbsWidgetAnswerDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but passes the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent may be null; with attachToRoot false, root only supplies layout parameters
     * and the inflated view is not added to it.
     */
    @NonNull
    public static BbsWidgetAnswerDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (com.lanrovan.android.bbs.databinding.BbsWidgetAnswerDetailHeadBinding)DataBindingUtil.inflate(inflater, com.lanrovan.android.bbs.R.layout.bbs_widget_answer_detail_head, root, attachToRoot, bindingComponent);
    }

}
