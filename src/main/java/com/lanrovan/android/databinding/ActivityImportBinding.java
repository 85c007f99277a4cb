/*
 * Holds typed references to the nine views of the import screen layout, so callers reach them
 * through fields instead of looking them up. A subclass supplies the views once through the
 * constructor. No bindable variable is declared, so this binding only exposes views and never
 * pushes data into them.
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
import android.widget.TextView;

public abstract class ActivityImportBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar bankProgressbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView importBackIv;

  @NonNull
  public final LinearLayout importTitleLayout;

  @NonNull
  public final LinearLayout marqueeLayout;

  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRight;

  /**
   * Each view argument must already be the inflated instance for its slot. The fields are final,
   * so a binding keeps the same views for its whole life. localFieldCount goes to the base class
   * as the number of observable slots.
   */
  protected ActivityImportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ProgressBar bankProgressbar
      , View divider
      , ImageView help
      , ImageView importBackIv
      , LinearLayout importTitleLayout
      , LinearLayout marqueeLayout
      , TextView marqueeText
      , RecyclerView recyclerView
      , TextView tvRight
  ) {
    super(bindingComponent, root, localFieldCount);
    this.bankProgressbar = bankProgressbar;
    this.divider = divider;
    this.help = help;
    this.importBackIv = importBackIv;
    this.importTitleLayout = importTitleLayout;
    this.marqueeLayout = marqueeLayout;
    this.marqueeText = marqueeText;
    this.recyclerView = recyclerView;
    this.tvRight = tvRight;
  }
}
