/*
 * An Epoxy model for one Text header cell that holds a click listener and header text, builds the
 * view in code and pushes both values onto it during bind. The text is kept in a
 * StringAttributeData and is turned into a CharSequence with the view's Context only at bind time.
 * Each setter flags its property in changedFlags and calls onMutation, so changes made after the
 * model joined a controller are detected; handlePreBind and handlePostBind check for such changes
 * around each bind. bindWithPrevious re-applies only the values that differ from the previously
 * bound model. equals and hashCode define sameness for Epoxy's diffing.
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
import com.airbnb.epoxy.StringAttributeData;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.BitSet;

public class TextModel_ extends EpoxyModel<Text> implements GeneratedModel<Text>, TextModelBuilder {
  private OnModelBoundListener<TextModel_, Text> boundListener;
  private OnModelUnboundListener<TextModel_, Text> unboundListener;
  /**
   * Bit 0 marks the click listener as set and bit 1 the header text, the opposite order to
   * ProgressModel_.
   */
  private final BitSet changedFlags = new BitSet(2);
  @Nullable
  private OnProductCellClick onClick;
  /**
   * Created once and reused: setHeaderText and reset change its value rather than replace it, and
   * equality and hashing go through it.
   */
  private StringAttributeData headerText = new StringAttributeData((CharSequence) null);

  @Override
  public void unbind(Text object) {
    unbindView(object);
  }

  @Override
  public void bind(Text object, EpoxyModel<?> previousModel) {
    bindWithPrevious(object, previousModel);
  }

  @Override
  protected View buildView(ViewGroup parent) {
    return createView(parent);
  }

  @Override
  public void bind(Text object) {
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
    // Returning the full span count makes the header fill a whole grid row.
    return totalSpanCount;
  }

  protected Text createView(ViewGroup parent) {
    Text v = new Text(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @SuppressWarnings({"unchecked", "UnusedParameters"})
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Text v, int position) {
    // Reports a setter call made after the model was added to the controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void bindView(Text v) {
    super.bind(v);
    v.onClick(onClick);
    // The stored text is resolved against the view's Context here, which is why it is kept as
    // StringAttributeData rather than as a plain string.
    v.setHeaderText(headerText.toString(v.getContext()));
  }

  public void bindWithPrevious(Text v, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed, so every property is bound.
    if (!(previousModel instanceof TextModel_)) {
      bindView(v);
      return;
    }
    TextModel_ that = (TextModel_) previousModel;
    super.bind(v);
    if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
      v.onClick(onClick);
    }
    // The text is compared as StringAttributeData, so only a changed value calls setHeaderText;
    // for example, "Due" followed by "Due" skips the call.
    if ((headerText != null ? !headerText.equals(that.headerText) : that.headerText != null)) {
      v.setHeaderText(headerText.toString(v.getContext()));
    }
  }

  @Override
  public void handlePostBind(Text v, int position) {
    // The bound listener runs before the check below, so any change it makes to this model is
    // caught there.
    if (boundListener != null) {
      boundListener.onModelBound(this, v, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void unbindView(Text v) {
    super.unbind(v);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, v);
    }
  }

  @Override
  public TextModel_ onClick(@Nullable OnProductCellClick onClick) {
    // onMutation runs before the field is written, so a model already added to a controller is
    // checked before it changes.
    changedFlags.set(0);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Nullable
  public OnProductCellClick onClick() {
    return onClick;
  }

  public TextModel_ setHeaderText(@Nullable CharSequence text) {
    // Here onMutation runs before the flag is set, unlike in onClick; in both setters it runs
    // before the value changes.
    this.onMutation();
    changedFlags.set(1);
    headerText.setValue(text);
    return this;
  }

  public TextModel_ id(long id) {
    super.id(id);
    return this;
  }

  public TextModel_ id(@NonNull CharSequence key) {
    super.id(key);
    return this;
  }

  public TextModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public TextModel_ id(@NonNull CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public TextModel_ layout(@LayoutRes int layoutRes) {
    // Views come from createView, so layout resources are refused here and in getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public TextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public TextModel_ reset() {
    changedFlags.clear();
    this.onClick = null;
    // The shared StringAttributeData is reset to null in place rather than replaced.
    this.headerText.setValue((CharSequence) null);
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
    if (!(o instanceof TextModel_)) return false;
    if (!super.equals(o)) return false;
    TextModel_ that = (TextModel_) o;
    // Listeners count only by presence, not identity, so different bound listeners do not make
    // models unequal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
      return false;
    }
    // Text equality decides whether diffing rebinds the label.
    if ((headerText != null ? !headerText.equals(that.headerText) : that.headerText != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    result = 31 * result + (headerText != null ? headerText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TextModel_{"
        + "onClick_OnProductCellClick=" + onClick
        + ", headerText_StringAttributeData=" + headerText
        + "}"
        + super.toString();
  }
}
