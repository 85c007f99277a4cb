/*
 * Binds the manual-import card to an ImportViewModel: manualCardTitle, manualCardDesc and
 * manualCardTag fill the texts, and the tag is visible only when hasManualCardTag() is true. A tap
 * calls onManualImportClick. Dirty bits come from the setters, from whole-object model changes and
 * from invalidateAll. executeBindings takes and clears them, then updates the views whose masks
 * match.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;

public class ItemManualImportBindingImpl extends ItemManualImportBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon, arrow and divider are found by id in slots 4, 5 and 6. The root and the three
        // text views come from binding tags in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_iv, 4);
        sViewsWithIds.put(R.id.right_arrow_iv, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // listeners
    @Nullable
    private final View.OnClickListener callback1;
    // dirty flag
    private long dirtyFlags = -1L;

    public ItemManualImportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemManualImportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, holds the view model. Its notifications reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.lanrovan.android.billimport.ui.CTextView) bindings[3]
            , (com.lanrovan.android.billimport.ui.CTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.desc.setTag(null);
        this.title.setTag(null);
        this.tag.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // Passes the constructor's root parameter, which shadows the root field assigned just
        // above.
        setRootTag(root);
        // listeners
        callback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the full-refresh bit 0x4 alone. Both masks in
                // executeBindings include it, so the texts, the tag visibility and the click
                // listener are all reapplied.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setViewModel((ImportViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ImportClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ImportViewModel viewModel) {
        // Registers on the new model in slot 0 and drops the old registration before the field
        // changes.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Only stores the listener. The tap handler reads it, so its 0x2 bit updates no view.
     */
    public void setListener(@Nullable ImportClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ImportViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for BR._all, setting 0x1. Notifications for single properties return false
     * and leave the card unchanged.
     */
    private boolean onChangeViewModel(ImportViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelManualCardDesc = null;
        boolean viewModelHasManualCardTag = false;
        int viewModelHasManualCardTagVISIBLEViewGONE = 0;
        java.lang.String viewModelManualCardTitle = null;
        java.lang.String viewModelManualCardTag = null;
        com.lanrovan.android.billimport.viewmodel.ImportViewModel viewModel = this.viewModel;
        com.lanrovan.android.billimport.listener.page.ImportClickListener listener = this.listener;

        // 0x5 means the model was set, reported a whole-object change, or a full refresh is
        // pending. A null model leaves all texts null and hides the tag.
        if ((dirtyFlags & 0x5L) != 0) {


            if (viewModel != null) {
                // read viewModel.manualCardTitle
                viewModelManualCardTitle = viewModel.manualCardTitle;
                // read viewModel.manualCardDesc
                viewModelManualCardDesc = viewModel.manualCardDesc;
                // read viewModel.manualCardTag
                viewModelManualCardTag = viewModel.manualCardTag;
                // read viewModel.hasManualCardTag()
                viewModelHasManualCardTag = viewModel.hasManualCardTag();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelHasManualCardTag) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.hasManualCardTag() ? View.VISIBLE : View.GONE
            viewModelHasManualCardTagVISIBLEViewGONE = viewModelHasManualCardTag ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.desc, viewModelManualCardDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelManualCardTitle);
            // Unlike the email-import card, this card does not set the tag's text colour, so the
            // tag keeps whatever colour it already has.
            this.tag.setVisibility(viewModelHasManualCardTagVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tag, viewModelManualCardTag);
        }
        // Example: after the constructor's invalidateAll the flags are 0x4. Both 0x5 and 0x4
        // match, so the first pass sets the texts and attaches the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            com.lanrovan.android.billimport.binding.ViewBindingAdapter.setOnClickListener(this.root, callback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.lanrovan.android.billimport.listener.page.ImportClickListener listener = this.listener;



        // Reads the listener once into a local; with none set the tap does nothing. callbackId is
        // ignored because only one callback exists.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onManualImportClick();
        }
    }
}
