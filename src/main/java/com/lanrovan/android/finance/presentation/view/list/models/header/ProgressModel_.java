/*
 * An Epoxy model that describes one Progress cell by a progress integer and a click listener,
 * builds that view in code and copies both values onto it when the list binds. Each setter records
 * its property in changedFlags and calls onMutation, so Epoxy can detect changes made after the
 * model was added to a controller; handlePreBind and handlePostBind run that check around each
 * bind. bindWithPrevious compares against the model that was previously bound to the same view and
 * re-applies only the values that differ. equals and hashCode define what Epoxy's diffing treats
 * as the same model, and reset returns every property to its default.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.BitSet;

public class ProgressModel_ extends EpoxyModel<Progress> implements GeneratedModel<Progress>, ProgressModelBuilder {
  private OnModelBoundListener<ProgressModel_, Progress> boundListener;
  private OnModelUnboundListener<ProgressModel_, Progress> unboundListener;
  /**
   * Bit 0 marks progress as set and bit 1 the click listener; reset clears both bits.
   */
  private final BitSet changedFlags = new BitSet(2);
  /**
   * Defaults to 0, which is what the bar shows if setProgress is never called.
   */
  private int progress;
  @Nullable
  private OnProductCellClick onClick;

  @Override
  public void unbind(Progress object) {
    unbindView(object);
  }

  @Override
  public void bind(Progress object, EpoxyModel<?> previousModel) {
    bindWithPrevious(object, previousModel);
  }

  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  @Override
  public void bind(Progress object) {
    bindView(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the cell fill a whole row when the list uses a grid
    // layout.
    return totalSpanCount;
  }

  protected Progress createView(ViewGroup parent) {
    Progress v = new Progress(parent.getContext());
    // Wrap-content in both directions lets the cell size itself to its inflated layout.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @SuppressWarnings({"unchecked", "UnusedParameters"})
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Progress v, int position) {
    // Reports a setter call made after the model was added to the controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void bindView(Progress v) {
    super.bind(v);
    // A full bind applies both values unconditionally; it is used for a fresh view or when the
    // previous model was of another type.
    v.onClick(onClick);
    v.setProgress(progress);
  }

  public void bindWithPrevious(Progress v, EpoxyModel previousModel) {
    // Diffing only works against another ProgressModel_, so any other previous model falls back to
    // a full bind.
    if (!(previousModel instanceof ProgressModel_)) {
      bindView(v);
      return;
    }
    ProgressModel_ that = (ProgressModel_) previousModel;
    super.bind(v);
    // Null-safe comparison: the listener is set again when exactly one side is null or the two are
    // unequal, so going from a listener to null clears it on the view.
    if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
      v.onClick(onClick);
    }
    // Example: a previous progress of 40 and a current one of 40 skips the call, while a current
    // one of 55 moves the bar to 55.
    if (progress != that.progress) {
      v.setProgress(progress);
    }
  }

  @Override
  public void handlePostBind(Progress v, int position) {
    if (boundListener != null) {
      // The bound listener runs before the check below, so any change it makes to this model is
      // caught there.
      boundListener.onModelBound(this, v, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void unbindView(Progress v) {
    super.unbind(v);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, v);
    }
  }

  public ProgressModel_ setProgress(int progress) {
    // onMutation runs before the field is written, so a change to a model already added to a
    // controller is reported before the value is altered.
    changedFlags.set(0);
    onMutation();
    this.progress = progress;
    return this;
  }

  @Override
  public ProgressModel_ onClick(@Nullable OnProductCellClick onClick) {
    changedFlags.set(1);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Nullable
  public OnProductCellClick onClick() {
    return onClick;
  }

  public ProgressModel_ id(long id) {
    super.id(id);
    return this;
  }

  public ProgressModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  public ProgressModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public ProgressModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public ProgressModel_ layout(@LayoutRes int layoutRes) {
    // The view is built in createView rather than from a layout resource, so both this method and
    // getDefaultLayout refuse layouts.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public ProgressModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public ProgressModel_ reset() {
    // Clears the set-flags and restores progress 0 and no listener before the base class resets
    // its own state.
    changedFlags.clear();
    this.progress = 0;
    this.onClick = null;
    super.reset();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressModel_)) return false;
    if (!super.equals(o)) return false;
    ProgressModel_ that = (ProgressModel_) o;
    // Listeners are compared only by presence, not identity, so two models with different bound
    // listeners still count as equal for diffing.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (progress != that.progress) {
      return false;
    }
    if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: listener presence adds 1 or 0, while progress and onClick add their own
    // values, so equal models always hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + progress;
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgressModel_{"
        + "progress_Int=" + progress
        + ", onClick_OnProductCellClick=" + onClick
        + "}"
        + super.toString();
  }
}
