/*
 * An Epoxy model that creates a CountDown view and binds two properties to it: a ProductState and
 * a click listener. Each setter marks its property in changedFlags and calls onMutation before
 * storing the value, so Epoxy can report changes made after the model was added. A bind either
 * pushes every property to the view or, when given the previously bound model, only the properties
 * that differ. equals and hashCode cover the same properties and drive Epoxy's diffing. The view
 * is built in code, so layout resources are refused, and it fills the whole row of a grid.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanrovan.android.finance.domain.model.ProductState;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.BitSet;

public class CountDownModel_ extends EpoxyModel<CountDown>
        implements GeneratedModel<CountDown>, CountDownModelBuilder {

    /**
     * setState sets bit 0 and onClick sets bit 1; reset clears both.
     */
    private final BitSet changedFlags = new BitSet(2);
    /**
     * equals and hashCode look only at whether each listener is present, not at which listener it
     * is.
     */
    private OnModelBoundListener<CountDownModel_, CountDown> boundListener;
    private OnModelUnboundListener<CountDownModel_, CountDown> unboundListener;
    @Nullable
    private ProductState countDown = null;

    @Nullable
    private OnProductCellClick onClick = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs Epoxy's debug checks when the model is added to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    protected CountDown buildView(ViewGroup parent) {
        // The view gets wrap-content width and height.
        CountDown view = new CountDown(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CountDown view, int position) {
        // Fails if a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CountDown view) {
        super.bind(view);
        view.onClick(onClick);
        // A full bind pushes both properties, so setState here restarts the countdown or stops it
        // for a null state.
        view.setState(countDown);
    }

    @Override
    public void bind(CountDown view, EpoxyModel model) {

        // A previous model of another type cannot be compared, so every property is bound.
        if (!(model instanceof CountDownModel_)) {
            bind(view);
            return;
        }
        CountDownModel_ that = (CountDownModel_) model;
        super.bind(view);

        if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
            view.onClick(onClick);
        }

        // setState runs only when the state is not equal to the old one, so an equal state leaves
        // the running ticker alone.
        if ((countDown != null ? !countDown.equals(that.countDown) : that.countDown != null)) {
            view.setState(countDown);
        }

    }

    @Override
    public void handlePostBind(CountDown view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // This runs after the bound listener, so a listener that changes the model fails this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CountDown view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    public CountDownModel_ setState(@Nullable ProductState countDown) {
        // The flag and onMutation come before the assignment, so a change that is rejected leaves
        // the field as it was.
        this.changedFlags.set(0);
        onMutation();
        this.countDown = countDown;
        return this;
    }

    @Override
    public CountDownModel_ onClick(@Nullable OnProductCellClick onClick) {
        this.changedFlags.set(1);
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Nullable
    public OnProductCellClick onClick() {
        return onClick;
    }

    @Override
    public CountDownModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CountDownModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CountDownModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CountDownModel_ id(@NonNull CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public CountDownModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public CountDownModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CountDownModel_ reset() {
        // Puts both properties back to their starting null values before the base reset.
        changedFlags.clear();
        this.countDown = null;
        this.onClick = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Equality covers the base model data, whether each listener is present, and the state and
        // click listener by equals; Epoxy uses it to decide whether a bound row needs updating.
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountDownModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        CountDownModel_ that = (CountDownModel_) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (countDown != null ? !countDown.equals(that.countDown) : that.countDown != null) {
            return false;
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 0 or 1, which matches equals checking only whether it is
        // present.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (countDown != null ? countDown.hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "CountDownModel_{" +
                "countDown_ProductState=" + countDown +
                ", onClick_OnProductCellClick=" + onClick +
                "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the row full-width in a grid layout.
        return totalSpanCount;
    }
}
