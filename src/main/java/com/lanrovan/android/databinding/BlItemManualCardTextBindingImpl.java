/*
 * Fills a read-only manual-card row from an InitManualShowInfo with the same dirty-bit scheme as
 * the editable row. setShowInfo observes the model in slot 0 and sets 0x1, onChangeShowInfo sets
 * one bit for each known property, and executeBindings applies only what its snapshot marks. Both
 * the edit hint and the edit text land on the single hintText view. The arrow and the divider are
 * located but never bound, so they keep their layout state.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.BR;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

public class BlItemManualCardTextBindingImpl extends BlItemManualCardTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The arrow and the divider carry no binding tag. They are found by id and placed in slots
        // 3 and 4, after the three tagged views.
        sViewsWithIds.put(R.id.arrow_right, 3);
        sViewsWithIds.put(R.id.divide, 4);
    }

    public BlItemManualCardTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root RelativeLayout, 1 the value text, 2 the hint text, 3 the arrow
        // and 4 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BlItemManualCardTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (CTextView) bindings[1]
            );
        // Only the three tagged views have their markers cleared; the two views found by id had
        // none.
        this.hintText.setTag(null);
        this.clickLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Bit 0x20 forces all four bound view properties on the first pass.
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
        // Moves the property observer to the new model before storing it; passing null only
        // unregisters the old one.
        updateRegistration(0, showInfo);
        this.showInfo = showInfo;
        synchronized(this) {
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
        // _all maps to 0x1, and enabled, valueText, editHint and editText each set their own bit.
        // Any other field id returns false and schedules nothing.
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

        String showInfoValueText = null;
        String showInfoEditHint = null;
        boolean showInfoEnabled = false;
        String showInfoEditText = null;
        InitManualShowInfo showInfo = this.showInfo;

        // Any of bits 0 to 5 enables the reads below. Each inner mask adds 0x1 and 0x20 to the
        // property's own bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    // A null model skips every getter, so the texts become null and the row
                    // becomes unclickable.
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
            if ((dirtyFlags & 0x31L) != 0) {

                    if (showInfo != null) {
                        // read showInfo.editText
                        showInfoEditText = showInfo.getEditText();
                    }
            }
        }
        // Example: setShowInfo sets 0x1, so all four tests pass and hintText gets both its hint
        // and its text from the new model. An editText notification alone sets 0x10, so only the
        // 0x31 test passes.
        if ((dirtyFlags & 0x29L) != 0) {

            this.hintText.setHint(showInfoEditHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The text and the hint share hintText, so the hint shows only while editText is
            // empty.
            TextViewBindingAdapter.setText(this.hintText, showInfoEditText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Clickability of the whole row follows enabled.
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
    flag mapping end*/
}
