/*
 * Fills an editable manual-card row from an InitManualShowInfo: value text, edit hint, edit text,
 * row clickability and divider visibility. setShowInfo stores the model, observes it in slot 0 and
 * sets bit 0x1. Property callbacks arrive through onFieldChange, and each sets the bit for its own
 * property. executeBindings snapshots and clears the bits, reads only the properties whose masks
 * match and pushes them to the views. Bit 0x20, set by invalidateAll, forces every property on the
 * first pass.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanrovan.android.BR;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

public class BlItemManualCardEditBindingImpl extends BlItemManualCardEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public BlItemManualCardEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by binding tags because no ids are registered: slot 0 is the root
        // RelativeLayout used as clickLayout, and slots 1 to 3 are the value text, the edit text
        // and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BlItemManualCardEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes showInfo.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[0]
            , (CTextView) bindings[1]
            );
        this.divider.setTag(null);
        this.editText.setTag(null);
        this.clickLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 so the first pass refreshes every view, even before any showInfo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showInfo == variableId) {
            setShowInfo((InitManualShowInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowInfo(@Nullable InitManualShowInfo showInfo) {
        // Registering first moves the observer from the old model to the new one; a null model
        // just drops the registration.
        updateRegistration(0, showInfo);
        this.showInfo = showInfo;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all five view
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowInfo((InitManualShowInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowInfo(InitManualShowInfo showInfo, int fieldId) {
        // BR._all signals a wholesale change and is treated like a new model through bit 0x1. Each
        // named property sets only its own bit. Any other field id, showDivider included, returns
        // false and sets nothing, so the divider updates only on _all, on a new model or on
        // invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        else if (fieldId == BR.valueText) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        else if (fieldId == BR.editHint) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        else if (fieldId == BR.editText) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int showInfoDividerVisibility = 0;
        String showInfoValueText = null;
        String showInfoEditHint = null;
        boolean showInfoEnabled = false;
        String showInfoEditText = null;
        boolean showInfoShowDivider = false;
        InitManualShowInfo showInfo = this.showInfo;

        // 0x3f covers bits 0 to 5, which are the six flags that the setter, invalidateAll and
        // onChangeShowInfo can set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x20. Example: an editHint
            // notification leaves dirtyFlags at 0x8, so only the 0x29 test passes and only the
            // hint is read and applied. The 0x25, 0x23, 0x21 and 0x31 tests all mask to zero.
            if ((dirtyFlags & 0x25L) != 0) {

                    // With a null model every read is skipped. The texts become null, enabled and
                    // showDivider stay false, the row becomes unclickable and the divider is
                    // hidden.
                    if (showInfo != null) {
                        // read showInfo.valueText
                        showInfoValueText = showInfo.getValueText();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (showInfo != null) {
                        // read showInfo.enabled
                        showInfoEnabled = showInfo.isEnabled();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (showInfo != null) {
                        // read showInfo.editHint
                        showInfoEditHint = showInfo.getEditHint();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    if (showInfo != null) {
                        // read showInfo.showDivider
                        showInfoShowDivider = showInfo.isShowDivider();
                    }


                    if((dirtyFlags & 0x21L) != 0) {
                        if(showInfoShowDivider) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
                if (showInfoShowDivider) {
                    showInfoDividerVisibility = android.view.View.VISIBLE;
                } else {
                    showInfoDividerVisibility = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (showInfo != null) {
                        // read showInfo.editText
                        showInfoEditText = showInfo.getEditText();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.divider.setVisibility(showInfoDividerVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.editText.setHint(showInfoEditHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText leaves the EditText alone when its text is unchanged,
            // which keeps the cursor and selection.
            TextViewBindingAdapter.setText(this.editText, showInfoEditText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // enabled controls whether the root row is clickable, not the EditText's own enabled
            // state.
            this.clickLayout.setClickable(showInfoEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, showInfoValueText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showInfo
        flag 1 (0x2L): showInfo.enabled
        flag 2 (0x4L): showInfo.valueText
        flag 3 (0x8L): showInfo.editHint
        flag 4 (0x10L): showInfo.editText
        flag 5 (0x20L): null
        flag 6 (0x40L): showInfo.showDivider ? VISIBLE : GONE
        flag 7 (0x80L): showInfo.showDivider ? VISIBLE : GONE
    flag mapping end*/
}
