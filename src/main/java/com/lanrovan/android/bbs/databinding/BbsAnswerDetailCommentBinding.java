/*
 * Declares the binding for the answer detail comment layout: four view fields set once in the
 * constructor, a bindable comment data field, and static inflate methods. The concrete subclass
 * supplies setCommentData and the binding logic. inflate goes through DataBindingUtil with
 * R.layout.bbs_answer_detail_comment, which this module's mapper resolves to
 * BbsAnswerDetailCommentBindingImpl.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;

public abstract class BbsAnswerDetailCommentBinding extends android.databinding.ViewDataBinding {

  @NonNull
  public final ImageView commentReply;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final SimpleDraweeView avatar;
  @NonNull
  public final TextView authorName;
  /**
   * Read by the subclass when it rebinds. Write it through setCommentData, not by assigning the
   * field, so that the change is flagged and a rebind is requested.
   */
  @Bindable
  protected AnswerCommentList.DataBean mCommentData;

  protected BbsAnswerDetailCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView commentReply, LinearLayout rootLayout, SimpleDraweeView avatar, TextView authorName) {
    super(bindingComponent, root, localFieldCount);
    this.commentReply = commentReply;
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.authorName = authorName;
  }

  public abstract void setCommentData(@Nullable AnswerCommentList.DataBean commentData);

  @NonNull
  public static BbsAnswerDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BbsAnswerDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.bbs_answer_detail_comment, root, attachToRoot, bindingComponent);
  }
}
