/*
 * An Epoxy model for the Name row with four properties: the name text, an image URL, a Product
 * whose labels become title tags, and a click listener. Each setter marks its bit in changedFlags
 * and calls onMutation, so Epoxy can catch edits made after the model was added. A bind pushes all
 * properties to the view, or, when given the previously bound model, only those that differ.
 * equals and hashCode cover the same properties for Epoxy's diffing. The view is created in code
 * at full width, so layout resources are refused.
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
import com.airbnb.epoxy.StringAttributeData;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.BitSet;

public class NameModel_ extends EpoxyModel<Name>
        implements GeneratedModel<Name>, NameModelBuilder {

    /**
     * Bits: 0 is img, 1 is titleTags, 2 is onClick and 3 is name; reset clears all of them.
     */
    private final BitSet changedFlags = new BitSet(4);
    private OnModelBoundListener<NameModel_, Name> boundListener;
    private OnModelUnboundListener<NameModel_, Name> unboundListener;
    @Nullable
    private String img = null;

    @Nullable
    private Product titleTags = null;

    @Nullable
    private OnProductCellClick onClick = null;

    /**
     * The name is kept as StringAttributeData and turned into text with the view's Context at bind
     * time.
     */
    private StringAttributeData name = new StringAttributeData((CharSequence) null);

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected Name buildView(ViewGroup parent) {
        Name view = new Name(parent.getContext());
        // Full parent width, content height.
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Name view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Name view) {
        super.bind(view);
        // A full bind pushes every property, so setupTitleTags rebuilds the tag strip and setImg
        // reloads the image each time.
        view.setName(name.toString(view.getContext()));
        view.onClick(onClick);
        view.setImg(img);
        view.setupTitleTags(titleTags);
    }

    @Override
    public void bind(Name view, EpoxyModel model) {

        // There is no previous model of this type to compare with, so all four properties are
        // bound.
        if (!(model instanceof NameModel_)) {
            bind(view);
            return;
        }
        NameModel_ that = (NameModel_) model;
        super.bind(view);

        // Only properties that differ from the previously bound model reach the view, so an
        // unchanged row does not reload its image or rebuild its tags.
        if ((name != null ? !name.equals(that.name) : that.name != null)) {
            view.setName(name.toString(view.getContext()));
        }
        if ((onClick != null ? !onClick.equals(that.onClick) : that.onClick != null)) {
            view.onClick(onClick);
        }
        if ((img != null ? !img.equals(that.img) : that.img != null)) {
            view.setImg(img);
        }
        if ((titleTags != null ? !titleTags.equals(that.titleTags) : that.titleTags != null)) {
            view.setupTitleTags(titleTags);
        }
    }

    @Override
    public void handlePostBind(Name view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // This runs after the bound listener, so a listener that edits the model fails this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(Name view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The URL is stored as given; Name.setImg later hides the image for both null and empty
     * values.
     */
    public NameModel_ img(@Nullable String img) {
        this.changedFlags.set(0);
        onMutation();
        this.img = img;
        return this;
    }

    /**
     * Passed to Name.setupTitleTags, which reads only the product's labels.
     */
    public NameModel_ titleTags(@Nullable Product titleTags) {
        this.changedFlags.set(1);
        onMutation();
        this.titleTags = titleTags;
        return this;
    }

    @Override
    public NameModel_ onClick(@Nullable OnProductCellClick onClick) {
        this.changedFlags.set(2);
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Nullable
    public OnProductCellClick onClick() {
        return onClick;
    }

    public NameModel_ name(@Nullable CharSequence textRes) {
        onMutation();
        this.changedFlags.set(3);
        // The text goes into the existing StringAttributeData instead of a new instance.
        this.name.setValue(textRes);
        return this;
    }

    @Override
    public NameModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NameModel_ id(@NonNull CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NameModel_ id(@NonNull CharSequence key, @NonNull CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public NameModel_ id(@NonNull CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // There is no layout resource to return, because buildView creates the view.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public NameModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public NameModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public NameModel_ reset() {
        // Clears the flags and every property, with a new empty name holder, before the base
        // reset.
        changedFlags.clear();
        this.img = null;
        this.titleTags = null;
        this.onClick = null;
        this.name = new StringAttributeData((CharSequence) null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NameModel_)) {
            return false;
        }
        // Base equality is checked first, then whether each listener is present, then each
        // property by equals.
        if (!super.equals(o)) {
            return false;
        }

        NameModel_ that = (NameModel_) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (img != null ? !img.equals(that.img) : that.img != null) {
            return false;
        }
        if (titleTags != null ? !titleTags.equals(that.titleTags) : that.titleTags != null) {
            return false;
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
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
        result = 31 * result + (img != null ? img.hashCode() : 0);
        result = 31 * result + (titleTags != null ? titleTags.hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NameModel_{" +
                "img_String=" + img +
                ", setupTitleTags_Product=" + titleTags +
                ", onClick_OnProductCellClick=" + onClick +
                ", name_StringAttributeData=" + name +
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
