/*
 * Builds the import screen binding from an inflated view tree. viewIdMap gives each view id an
 * index, mapBindings fills an array of that size, and the private constructor casts the entries
 * and passes them to the base class. With no variables, the rebind cycle only moves dirtyFlags
 * between the bit set by invalidateAll and the zero set by executeBindings.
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
import android.widget.TextView;

import com.lanrovan.android.R;

public class ActivityImportBindingImpl extends ActivityImportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Indices 1 to 9 name slots in the array that mapBindings returns. The casts in the private
   * constructor depend on these exact numbers.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.import_back_iv, 1);
    viewIdMap.put(R.id.import_title_layout, 2);
    viewIdMap.put(R.id.help, 3);
    viewIdMap.put(R.id.divider, 4);
    viewIdMap.put(R.id.tv_right, 5);
    viewIdMap.put(R.id.marquee_layout, 6);
    viewIdMap.put(R.id.marquee_text, 7);
    viewIdMap.put(R.id.recyclerView, 8);
    viewIdMap.put(R.id.bank_progressbar, 9);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityImportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 10 covers index 0, the root FrameLayout that has no id entry, plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  private ActivityImportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[9]
        , (View) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[5]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags root with this binding so the library can find it from the view. invalidateAll then
    // schedules the first pass.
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

  /**
   * Returns true for any id without storing anything; this class holds no variable fields.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
