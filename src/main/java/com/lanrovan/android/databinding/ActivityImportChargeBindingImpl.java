/*
 * Creates the charge import binding from an inflated view tree. viewIdMap assigns indices 1 to 12
 * to view ids, mapBindings returns an array of 13 entries, and the private constructor casts each
 * entry to its field type for the base class. Because the layout has no variables, invalidateAll
 * only sets one dirty bit and asks for a rebind, and executeBindings clears that bit again.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.R;

public class ActivityImportChargeBindingImpl extends ActivityImportChargeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * These indices are the positions read by the casts in the private constructor. For example,
   * bank_progressbar is 12 and becomes the first view argument.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.top_ly, 1);
    viewIdMap.put(R.id.import_back_iv, 2);
    viewIdMap.put(R.id.import_title_layout, 3);
    viewIdMap.put(R.id.manualcharge, 4);
    viewIdMap.put(R.id.divider, 5);
    viewIdMap.put(R.id.tv_right, 6);
    viewIdMap.put(R.id.marquee_layout, 7);
    viewIdMap.put(R.id.marquee_text, 8);
    viewIdMap.put(R.id.spare_view, 9);
    viewIdMap.put(R.id.recyclerView, 10);
    viewIdMap.put(R.id.ribbonmanual, 11);
    viewIdMap.put(R.id.bank_progressbar, 12);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityImportChargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: index 0 for the root FrameLayout, which is absent from viewIdMap, and 1 to 12 for
    // the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }

  private ActivityImportChargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so no observable is registered and onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[12]
        , (View) bindings[5]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[10]
        , (ImageView) bindings[11]
        , (View) bindings[9]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[6]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the tag the root view carried for mapping. setRootTag then links the root view to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every id and stores nothing, since the class keeps no variable fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  // The layout binds no variables, so only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    long flags = 0L;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
  }

}
