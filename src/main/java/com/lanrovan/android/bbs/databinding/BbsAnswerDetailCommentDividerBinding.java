/*
 * Declares the binding for the answer comment divider layout: one view field for the logo, a
 * bindable ViewHolderCommentDivider, and static inflate helpers. The subclass implements
 * setHolder, and inflate resolves R.layout.bbs_answer_detail_comment_divider through
 * DataBindingUtil.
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

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.nano.tips.answer.ViewHolderCommentDivider;

public abstract class BbsAnswerDetailCommentDividerBinding extends android.databinding.ViewDataBinding {

  @NonNull
  public final View logoView;
  /**
   * Set only through setHolder, which the subclass also reaches from setVariable with the BR.data
   * id.
   */
  @Bindable
  protected ViewHolderCommentDivider mHolder;

  protected BbsAnswerDetailCommentDividerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View logoView) {
    super(bindingComponent, root, localFieldCount);
    this.logoView = logoView;
  }

  public abstract void setHolder(@Nullable ViewHolderCommentDivider holder);

  @NonNull
  public static BbsAnswerDetailCommentDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BbsAnswerDetailCommentDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.bbs_answer_detail_comment_divider, root, attachToRoot, bindingComponent);
  }
}
