/*
 * Epoxy model that holds the state of one OneContent row and applies it to the view. Chainable
 * setters store a rate, a click handler and a time text, each marking its bit in a BitSet and
 * calling onMutation; bind pushes the stored values into OneContent, and the two-argument bind
 * reapplies only values that differ from the previous model. equals and hashCode cover the same
 * fields so Epoxy can tell when a row changed, and the pre- and post-bind hooks check that the
 * model was not changed after being added to a controller.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

public class OneContentModel_ extends EpoxyModel<OneContent>
        implements GeneratedModel<OneContent>, OneContentModelBuilder {
    private OnModelBoundListener<OneContentModel_, OneContent> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<OneContentModel_, OneContent> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bits: 0 for the rate, 1 for the click handler, 2 for the time.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    @Nullable
    private Product.Rate price_Rate;
    @Nullable
    private OnProductCellClick onClick_OnProductCellClick;
    private StringAttributeData time_StringAttributeData;

    public OneContentModel_() {
        super();
        // The time holder is created up front with no value, so setTime can call setValue on it
        // and bind can always call toString with the view's context.
        this.time_StringAttributeData = new StringAttributeData((CharSequence) null);
    }

    @Override
    public OneContentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation follows super.addTo so the validateStateHasNotChangedSinceAdded
        // calls in the bind hooks can detect later changes to this model.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getViewType() {
        // No layout resource is tied to this view type, since the view is built in code by
        // buildView.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row fills every column of a grid, e.g. 2 of 2 spans.
        return totalSpanCount;
    }

    @Override
    protected OneContent buildView(ViewGroup parent) {
        // Each new row is a fresh OneContent sized to the parent's width and its own height.
        OneContent popUp = new OneContent(parent.getContext());
        popUp.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return popUp;
    }

    @SuppressWarnings(
            "unchecked")
    public void handlePreBind(EpoxyViewHolder holder, OneContent body, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(OneContent body) {
        super.bind(body);
        body.onClick(onClick_OnProductCellClick);
        body.setPrice(price_Rate);
        body.setTime(time_StringAttributeData.toString(body.getContext()));
    }

    /**
     * On rebind of a view that held another OneContentModel_, only changed values are pushed, e.g.
     * if just the rate changed, only setPrice runs and the click handler and time stay as set. A
     * different previous model type falls back to the full bind.
     */
    @Override
    public void bind(OneContent body, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof OneContentModel_)) {
            bind(body);
            return;
        }
        OneContentModel_ that = (OneContentModel_) previousModel;
        super.bind(body);
        if ((onClick_OnProductCellClick != null ? !onClick_OnProductCellClick
                .equals(that.onClick_OnProductCellClick) : that.onClick_OnProductCellClick !=
                null)) {
            body.onClick(onClick_OnProductCellClick);
        }
        if ((price_Rate != null ? !price_Rate.equals(that.price_Rate) : that.price_Rate != null)) {
            body.setPrice(price_Rate);
        }
        if ((time_StringAttributeData != null ? !time_StringAttributeData
                .equals(that.time_StringAttributeData) : that.time_StringAttributeData != null)) {
            body.setTime(time_StringAttributeData.toString(body.getContext()));
        }
    }

    /**
     * The bound listener, if any, runs before the check that the bind call left the model
     * unchanged.
     */
    public void handlePostBind(OneContent body, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, body, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(OneContent body) {
        super.unbind(body);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, body);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views " +
                "created programmatically.");
    }

    /**
     * Stores the rate that bind passes to OneContent.setPrice; onMutation runs before the field
     * changes.
     */
    public OneContentModel_ setRate(@Nullable Product.Rate price) {
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.price_Rate = price;
        return this;
    }

    @Override
    public OneContentModel_ onClick(@Nullable OnProductCellClick onClick) {
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.onClick_OnProductCellClick = onClick;
        return this;
    }

    @Nullable
    public OnProductCellClick onClick() {
        return onClick_OnProductCellClick;
    }

    /**
     * The time is kept in the holder and resolved to text with the view's context only when bound;
     * a null value is accepted here.
     */
    public OneContentModel_ setTime(@android.support.annotation.Nullable CharSequence time) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        this.time_StringAttributeData.setValue(time);
        return this;
    }

    @Override
    public OneContentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OneContentModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OneContentModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OneContentModel_ id(@NonNull CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OneContentModel_ layout(@LayoutRes int layoutRes) {
        // A layout cannot be set because the view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public OneContentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The bound and unbound listeners count only by whether they are set; the rate, click handler
     * and time are compared with equals, so whether a fresh OnProductCellClick counts as a change
     * depends on that class's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OneContentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OneContentModel_ that = (OneContentModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) !=
                (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) !=
                (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((price_Rate != null ? !price_Rate.equals(that.price_Rate) : that.price_Rate != null)) {
            return false;
        }
        if ((onClick_OnProductCellClick != null ? !onClick_OnProductCellClick
                .equals(that.onClick_OnProductCellClick) : that.onClick_OnProductCellClick !=
                null)) {
            return false;
        }
        if ((time_StringAttributeData != null ? !time_StringAttributeData
                .equals(that.time_StringAttributeData) : that.time_StringAttributeData != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, the other fields add their hash codes, folded
        // with 31 as the multiplier.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (price_Rate != null ? price_Rate.hashCode() : 0);
        result = 31 * result + (onClick_OnProductCellClick != null ?
                onClick_OnProductCellClick.hashCode() : 0);
        result = 31 * result + (time_StringAttributeData != null ?
                time_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OneContentModel_{" +
                "price_Rate=" + price_Rate +
                ", onClick_OnProductCellClick=" + onClick_OnProductCellClick +
                ", time_StringAttributeData=" + time_StringAttributeData +
                "}" + super.toString();
    }
}
