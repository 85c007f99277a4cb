/*
 * Holds typed references to the twelve views of the charge import layout, among them a
 * RecyclerView, a ProgressBar and a RelativeLayout title area. A subclass fills the fields once
 * through the constructor. No bindable variable is declared, so the class exposes views only and
 * sets no data on them.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityImportChargeBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar bankProgressbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView importBackIv;

  @NonNull
  public final LinearLayout importTitleLayout;

  @NonNull
  public final TextView manualcharge;

  @NonNull
  public final LinearLayout marqueeLayout;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ribbonmanual;

  @NonNull
  public final View spareView;

  @NonNull
  public final RelativeLayout topLy;

  @NonNull
  public final TextView tvRight;

  /**
   * The arguments must be the inflated views for their slots, passed in this parameter order. The
   * subclass maps array indices to this order, not in index sequence. localFieldCount is handed to
   * the base class as the number of observable slots; the subclass passes 0.
   */
  protected ActivityImportChargeBinding(DataBindingComponent bindingComponent, View root
      , int localFieldCount
      , ProgressBar bankProgressbar
      , View divider
      , ImageView importBackIv
      , LinearLayout importTitleLayout
      , TextView manualcharge
      , LinearLayout marqueeLayout
      , TextView marqueeText
      , RecyclerView recyclerView
      , ImageView ribbonmanual
      , View spareView
      , RelativeLayout topLy
      , TextView tvRight
  ) {
    super(bindingComponent, root, localFieldCount);
    this.bankProgressbar = bankProgressbar;
    this.divider = divider;
    this.importBackIv = importBackIv;
    this.importTitleLayout = importTitleLayout;
    this.manualcharge = manualcharge;
    this.marqueeLayout = marqueeLayout;
    this.marqueeText = marqueeText;
    this.recyclerView = recyclerView;
    this.ribbonmanual = ribbonmanual;
    this.spareView = spareView;
    this.topLy = topLy;
    this.tvRight = tvRight;
  }
}
