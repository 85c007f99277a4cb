/*
 * Epoxy model that holds the state of one TwoContent row: a click handler plus description and
 * type texts. Each chainable setter marks a bit in a BitSet and calls onMutation; bind applies
 * every value to the view, while the two-argument bind reapplies only values that differ from the
 * previous TwoContentModel_. equals and hashCode cover the same state so Epoxy can detect a
 * changed row, and the pre- and post-bind hooks check that the model was not modified after being
 * added to a controller.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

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
import com.airbnb.epoxy.StringAttributeData;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.BitSet;

public class TwoContentModel_ extends EpoxyModel<TwoContent>
        implements GeneratedModel<TwoContent>, TwoContentModelBuilder {
    private OnModelBoundListener<TwoContentModel_, TwoContent> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TwoContentModel_, TwoContent> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bits: 0 for the click handler, 1 for the description, 2 for the type.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    @Nullable
    private OnProductCellClick onClick_OnProductCellClick;
    private StringAttributeData des_StringAttributeData;
    private StringAttributeData type_StringAttributeData;

    public TwoContentModel_() {
        super();
        // Both text holders start with no value, so the setters can call setValue and bind can
        // call toString on them without a null check.
        this.des_StringAttributeData = new StringAttributeData((CharSequence) null);
        this.type_StringAttributeData = new StringAttributeData((CharSequence) null);
    }

    @Override
    public TwoContentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registered after super.addTo so the validateStateHasNotChangedSinceAdded checks in the
        // bind hooks can catch later changes.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getViewType() {
        // No layout resource backs this view type; buildView creates the view in code.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full row width in a grid, e.g. 3 of 3 columns.
        return totalSpanCount;
    }

    @Override
    protected TwoContent buildView(ViewGroup parent) {
        // A fresh TwoContent for each new row, as wide as its parent.
        TwoContent popUp = new TwoContent(parent.getContext());
        // Like OneContent, this row's height wraps its content.
        popUp.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return popUp;
    }

    @SuppressWarnings(
            "unchecked")
    public void handlePreBind(EpoxyViewHolder holder, TwoContent body, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(TwoContent body) {
        super.bind(body);
        // The click handler is set before the two texts; each text is resolved with the view's
        // context.
        body.onClick(onClick_OnProductCellClick);
        body.setDes(des_StringAttributeData.toString(body.getContext()));
        body.setType(type_StringAttributeData.toString(body.getContext()));
    }

    /**
     * Reuses work when the view held a TwoContentModel_ before: e.g. if only the type changed,
     * just setType runs and the description and click handler are left as they were. Any other
     * previous model type gets the full bind.
     */
    @Override
    public void bind(TwoContent body, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TwoContentModel_)) {
            bind(body);
            return;
        }
        TwoContentModel_ that = (TwoContentModel_) previousModel;
        super.bind(body);
        if ((onClick_OnProductCellClick != null ? !onClick_OnProductCellClick
                .equals(that.onClick_OnProductCellClick) : that.onClick_OnProductCellClick !=
                null)) {
            body.onClick(onClick_OnProductCellClick);
        }
        if ((des_StringAttributeData != null ? !des_StringAttributeData
                .equals(that.des_StringAttributeData) : that.des_StringAttributeData != null)) {
            body.setDes(des_StringAttributeData.toString(body.getContext()));
        }
        if ((type_StringAttributeData != null ? !type_StringAttributeData
                .equals(that.type_StringAttributeData) : that.type_StringAttributeData != null)) {
            body.setType(type_StringAttributeData.toString(body.getContext()));
        }
    }

    public void handlePostBind(TwoContent body, int position) {
        // The bound listener, if set, runs first; then the check that the bind call did not change
        // the model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, body, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(TwoContent body) {
        super.unbind(body);
        // Calls the unbound listener, if one is set, after Epoxy's own unbind.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, body);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // No layout resource exists to return, since buildView creates the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views " +
                "created programmatically.");
    }

    @Override
    public TwoContentModel_ onClick(@Nullable OnProductCellClick onClick) {
        // Bit 0 records the click handler; onMutation runs before the field is replaced.
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.onClick_OnProductCellClick = onClick;
        return this;
    }

    @Nullable
    public OnProductCellClick onClick() {
        return onClick_OnProductCellClick;
    }

    public TwoContentModel_ setDes(@Nullable CharSequence des) {
        // The description is resolved to text only at bind, using the view's context.
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.des_StringAttributeData.setValue(des);
        return this;
    }

    public TwoContentModel_ setType(@Nullable CharSequence type) {
        // Same pattern as setDes for the type, tracked as bit 2.
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        this.type_StringAttributeData.setValue(type);
        return this;
    }

    @Override
    public TwoContentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TwoContentModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TwoContentModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TwoContentModel_ id(@NonNull CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TwoContentModel_ layout(@LayoutRes int layoutRes) {
        // Setting a layout is refused because this view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TwoContentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The bound and unbound listeners count only by presence; the click handler and both texts are
     * compared with equals, so whether a new OnProductCellClick counts as a change depends on its
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TwoContentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TwoContentModel_ that = (TwoContentModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) !=
                (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) !=
                (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onClick_OnProductCellClick != null ? !onClick_OnProductCellClick
                .equals(that.onClick_OnProductCellClick) : that.onClick_OnProductCellClick !=
                null)) {
            return false;
        }
        if ((des_StringAttributeData != null ? !des_StringAttributeData
                .equals(that.des_StringAttributeData) : that.des_StringAttributeData != null)) {
            return false;
        }
        if ((type_StringAttributeData != null ? !type_StringAttributeData
                .equals(that.type_StringAttributeData) : that.type_StringAttributeData != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with multiplier 31, each listener contributing just 1 or
        // 0.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onClick_OnProductCellClick != null ?
                onClick_OnProductCellClick.hashCode() : 0);
        result = 31 * result + (des_StringAttributeData != null ?
                des_StringAttributeData.hashCode() : 0);
        result = 31 * result + (type_StringAttributeData != null ?
                type_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the three stored values, then appends the base model's string.
        return "TwoContentModel_{" +
                "onClick_OnProductCellClick=" + onClick_OnProductCellClick +
                ", des_StringAttributeData=" + des_StringAttributeData +
                ", type_StringAttributeData=" + type_StringAttributeData +
                "}" + super.toString();
    }
}
