/*
 * Exposes the views of the manual card screen: plain views plus seven nested bindings for included
 * item layouts, four of the edit type and three of the text type. uiModel is the single bindable
 * variable. The subclass stores it and hands its show info objects to the nested bindings.
 */
package com.lanrovan.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.ManualCardUIModel;

public abstract class ActivityManualCardBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final BlItemManualCardTextBinding thirdTextItem;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final BlItemManualCardEditBinding secondEditItem;

  @NonNull
  public final BlItemManualCardEditBinding firstEditItem;

  @NonNull
  public final BlItemManualCardTextBinding firstTextItem;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BlItemManualCardEditBinding thirdEditItem;

  @NonNull
  public final LinearLayout llSafety;

  @NonNull
  public final BlItemManualCardEditBinding fourthEditItem;

  @NonNull
  public final BlItemManualCardTextBinding secondTextItem;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CTextView tvTitle;


  /**
   * Nested item bindings arrive already built for their included layouts; this class keeps the
   * references only. localFieldCount tells the base class how many observable slots to track, and
   * the subclass passes 15.
   */
  protected ActivityManualCardBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount
      , RelativeLayout rootLayout
      , BlItemManualCardTextBinding thirdTextItem
      , TextView btnSave
      , BlItemManualCardEditBinding secondEditItem
      , BlItemManualCardEditBinding firstEditItem
      , BlItemManualCardTextBinding firstTextItem
      , ImageView ivBack
      , BlItemManualCardEditBinding thirdEditItem
      , LinearLayout llSafety
      , BlItemManualCardEditBinding fourthEditItem
      , BlItemManualCardTextBinding secondTextItem
      , RelativeLayout rlTitle
      , TextView textView
      , CTextView tvTitle
  ) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.thirdTextItem = thirdTextItem;
    this.btnSave = btnSave;
    this.secondEditItem = secondEditItem;
    this.firstEditItem = firstEditItem;
    this.firstTextItem = firstTextItem;
    this.ivBack = ivBack;
    this.thirdEditItem = thirdEditItem;
    this.llSafety = llSafety;
    this.fourthEditItem = fourthEditItem;
    this.secondTextItem = secondTextItem;
    this.rlTitle = rlTitle;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass's setUiModel writes this field and registers it for property changes. A null
   * value leaves every item's show info null on the next pass.
   */
  @Bindable
  protected ManualCardUIModel uiModel;

}
